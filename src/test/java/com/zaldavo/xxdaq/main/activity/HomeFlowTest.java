/*
 * Drives the app's start under Robolectric against a StubServer whose base URL each test puts in
 * api.base. Each test builds SplashActivity or HomeActivity and idles the main looper. The static
 * helpers wait for a dialog holding a given view, read its texts and count stored visit rows, and
 * the tests then check started activities, services, preferences and Realm rows. Some tests seed
 * Realm or edit the stub's data before home starts. After each test the server stops and the
 * api.base and stub.data properties are cleared.
 */
package com.zaldavo.xxdaq.main.activity;

import static com.zaldavo.xxdaq.main.activity.ScreensTest.await;
import static com.zaldavo.xxdaq.main.activity.ScreensTest.message;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zaldavo.core.CoreApplication;
import com.zaldavo.core.bean.ActiveBean;
import com.zaldavo.core.bean.MessageBean;
import com.zaldavo.core.bean.WareBean;
import com.zaldavo.xxdaq.R;
import com.zaldavo.xxdaq.main.fragment.HomeFragment;
import com.zaldavo.xxdaq.main.service.MyService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import app.analytics.Analytics;
import io.realm.Realm;
import stubserver.StubServer;

/** The app's start: splash, home tabs and badge, home's start-up chores, and the exit prompts. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // as the start (AppHost) runs it: decoded images land in Fresco's pooled bitmaps
public class HomeFlowTest {

    final Application app = RuntimeEnvironment.getApplication();
    final SharedPreferences prefs = Analytics.prefs(app);
    String base;

    @Before
    public void start() throws Exception {
        // Each test gets its own stub server, and api.base points the app at it.
        System.setProperty("api.base", base = StubServer.start(0));
    }

    @After
    public void stop() {
        StubServer.stop();
        System.clearProperty("api.base");
        // Dropped so an edited data file from one test is not served in the next.
        System.clearProperty("stub.data");
    }

    static HomeActivity home(Intent intent) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        // Idling runs what setup posted to the main looper before the activity is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    static Dialog shown(int viewId) throws InterruptedException {
        await(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && d.findViewById(viewId) != null));
        // Waits until a showing dialog contains viewId, then returns the first such dialog; get()
        // throws if there is none.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d.findViewById(viewId) != null).findFirst().get();
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    static int activeRows() {
        // Counts stored ActiveBean rows, which the tests use as the number of reported visits.
        return Realm.rows(ActiveBean.class).size();
    }

    @Test
    public void splashShowsItsImageThenOpensHomeWithThePreloadedList() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash records its first launch time in preferences.
        long first = prefs.getLong("firstapp", 0);
        assertTrue(first > 0);
        // Back on the splash is ignored; it finishes only once it starts home.
        splash.onBackPressed();
        assertFalse(splash.isFinishing());
        ShadowActivity shadow = shadowOf(splash);
        await(() -> shadow.peekNextStartedActivity() != null);
        assertTrue(splash.img.getDrawable() != null && splash.isFinishing());
        Intent next = shadow.getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // Home starts in a fresh task, so back from home does not return to the splash.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        List<WareBean> preloaded = JSON.parseArray(next.getStringExtra("prev_data"), WareBean.class);
        assertFalse(preloaded.isEmpty());

        StubServer.stop(); // the home list is the preloaded one, not loaded again
        HomeActivity home = home(next);
        assertEquals(preloaded.size(), HomeFragment.getWares(home.homeFragment).size());

        Robolectric.buildActivity(SplashActivity.class).setup(); // a later launch keeps the first time
        assertEquals(first, prefs.getLong("firstapp", 0));
    }

    @Test
    public void withoutTheServerSplashStillOpensHomeWhoseGuideShows() throws Exception {
        StubServer.stop();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals("", next.getStringExtra("prev_data"));
        home(next);
        shown(com.zaldavo.core.R.id.image_dialog_img); // the failed update check
    }

    @Test
    public void tabsSwapTheirFragmentsAndUnreadMessagesShowTheBadge() throws Exception {
        Realm realm = CoreApplication.getRealm();
        realm.executeTransaction(r -> {
            // Two of the three rows are made with 0 as the second argument, and two is the unread
            // count awaited below.
            r.copyToRealm(message("6100000001", 0, "2024-05-01 10:00:00"));
            r.copyToRealm(message("6100000002", 1, "2024-05-02 10:00:00"));
            r.copyToRealm(message("6100000003", 0, "2024-05-03 10:00:00"));
        });
        realm.close();
        HomeActivity home = home(null);
        assertEquals("推荐分类我的", "" + home.mainBtn.getText() + home.typeBtn.getText() + home.msgBtn.getText());
        // Tabs are checked in this order, and each must put its own fragment into home_content,
        // ending back on home.
        int[] tabs = {R.id.menu_type, R.id.menu_msg, R.id.menu_main};
        Object[] pages = {home.typeFragment, home.mineFragment, home.homeFragment};
        for (int i = 0; i < tabs.length; i++) {
            home.mGroup.check(tabs[i]);
            shadowOf(Looper.getMainLooper()).idle();
            assertSame(pages[i], home.getSupportFragmentManager().findFragmentById(R.id.home_content));
        }
        // Both the message tab's counter and home's my-button badge must reflect the unread rows.
        await(() -> home.msgBtn.unreadMessage == 2 && home.homeFragment.myBtn.badge);

        home.onActivityResult(456, 456, new Intent()); // back without reading: unchanged
        assertEquals(2, home.msgBtn.unreadMessage);
    }

    @Test
    public void startUpReportsTheVisitOnceAfterPermissionsAndShowsTheGuideOnce() throws Exception {
        HomeActivity home = home(null);
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(MyService.class.getName(), service.getComponent().getClassName());
        assertEquals("notification_task", service.getAction());
        ShadowActivity shadow = shadowOf(home);
        assertEquals(1024, shadow.getLastRequestedPermission().requestCode);
        // Permissions are requested with request code 1024, and no visit is stored before the
        // answer.
        assertArrayEquals(home.permissions, shadow.getLastRequestedPermission().requestedPermissions);
        assertEquals(0, activeRows());
        // the overlay permission is not granted at run time; the others are
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Results 0 and -1 are PERMISSION_GRANTED and PERMISSION_DENIED; one denial still lets the
        // visit report go out.
        home.onRequestPermissionsResult(1024, home.permissions, new int[]{0, 0, -1});
        await(() -> activeRows() == 1);

        Dialog guide = shown(com.zaldavo.core.R.id.image_dialog_img);
        SimpleDraweeView image = guide.findViewById(com.zaldavo.core.R.id.image_dialog_img);
        await(() -> image.getHierarchy().hasImage()); // new_function_bg, a local resource
        // Tapping the guide image closes it and opens the H5 page with the help title and link;
        // the guide preference becomes 1.
        guide.findViewById(com.zaldavo.core.R.id.image_dialog_img).performClick();
        assertFalse(guide.isShowing());
        Intent h5 = shadow.getNextStartedActivity();
        assertEquals(H5PageActivity.class.getName(), h5.getComponent().getClassName());
        assertEquals("使用攻略", h5.getStringExtra("title"));
        assertEquals("https://mall.example/searchHelp", h5.getStringExtra("link"));
        assertEquals(1, prefs.getInt("new_function_dialog", 0));

        // the next start the same day, all granted: no second visit report, no guide
        shadowOf(app).grantPermissions(Manifest.permission.SYSTEM_ALERT_WINDOW);
        // The dialog count before the second start, to show that no new guide appears.
        int dialogs = ShadowDialog.getShownDialogs().size();
        home(null);
        // Passes time through 25 await rounds, so a late second report or guide would have had
        // time to appear.
        for (int i = 0; i < 25; i++) await(() -> true);
        assertEquals(1, activeRows());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void newerVersionOffersTheUpgradeInsteadOfTheGuide() throws Exception {
        StubServer.stop();
        File data = File.createTempFile("data", ".json");
        data.deleteOnExit();
        String json = new String(Files.readAllBytes(new File("stubs/server/data.json").toPath()), "UTF-8");
        // Raising vs from 1003 to 1004 in a temporary copy of the stub data makes the server
        // report a newer version.
        Files.write(data.toPath(), json.replace("\"vs\": 1003", "\"vs\": 1004").getBytes("UTF-8"));
        // The server restarts after stub.data names the copy, so it serves the edited file.
        System.setProperty("stub.data", data.getPath());
        System.setProperty("api.base", base = StubServer.start(0));

        HomeActivity home = home(null);
        Dialog upgrade = shown(com.zaldavo.core.R.id.ialert_sure);
        assertEquals("新版本已经准备好,是否免流量升级", text(upgrade, com.zaldavo.core.R.id.ialert_title));
        // upgrade_state is 0 while the prompt shows and 1 after accepting, which views the APK
        // under the server base and finishes home.
        assertEquals(0, prefs.getInt("upgrade_state", -1));
        assertEquals("立即升级", text(upgrade, com.zaldavo.core.R.id.ialert_sure));
        upgrade.findViewById(com.zaldavo.core.R.id.ialert_sure).performClick();
        Intent view = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(base + "/apk/app-1004.apk", view.getDataString());
        assertTrue(home.isFinishing());
        assertEquals(1, prefs.getInt("upgrade_state", -1));
        // With an upgrade offered, the guide dialog never appears.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.findViewById(com.zaldavo.core.R.id.image_dialog_img) != null));
    }

    @Test
    public void notificationsOffPromptOpensTheSettingsAndRestartsTheService() throws Exception {
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // Notifications disabled at start-up make home show a prompt whose right button opens the
        // app details settings with request code 100.
        shadowOf(manager).setNotificationsEnabled(false);
        HomeActivity home = home(null);
        Dialog prompt = shown(com.zaldavo.core.R.id.not_right_btn);
        prompt.findViewById(com.zaldavo.core.R.id.not_right_btn).performClick();
        assertFalse(prompt.isShowing());
        ShadowActivity.IntentForResult settings = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        assertEquals("package:" + app.getPackageName(), settings.intent.getDataString());
        assertEquals(100, settings.requestCode);

        while (shadowOf(app).getNextStartedService() != null) ;
        shadowOf(home).receiveResult(settings.intent, 0, null); // still off
        // After the drain above, a result while notifications are still off starts nothing; once
        // they are enabled, the same result restarts MyService's notification_task.
        assertNull(shadowOf(app).getNextStartedService());
        shadowOf(manager).setNotificationsEnabled(true);
        shadowOf(home).receiveResult(settings.intent, 0, null);
        assertEquals("notification_task", shadowOf(app).getNextStartedService().getAction());
    }

    @Test
    public void backOffersTheNewestPushedWareElsePlainConfirmation() throws Exception {
        Realm realm = CoreApplication.getRealm();
        realm.executeTransaction(r -> r.copyToRealm(message("6100000002", 0, "2024-05-01 10:00:00"))); // no icon
        HomeActivity home = home(null);
        // Back is pressed only once home holds a current message.
        await(() -> home.currentMessage != null);
        home.onBackPressed();
        // A message without an icon gives the plain confirmation: cancel keeps home open, and
        // confirm finishes it.
        Dialog confirm = shown(com.zaldavo.core.R.id.ialert_cancel);
        assertEquals("确定要退出吗?", text(confirm, com.zaldavo.core.R.id.ialert_title));
        confirm.findViewById(com.zaldavo.core.R.id.ialert_cancel).performClick();
        assertFalse(confirm.isShowing() || home.isFinishing());
        home.onBackPressed();
        shown(com.zaldavo.core.R.id.ialert_sure).findViewById(com.zaldavo.core.R.id.ialert_sure).performClick();
        assertTrue(home.isFinishing());

        MessageBean older = message("6100000005", 0, "2024-04-01 10:00:00");
        MessageBean newer = message("6100000001", 0, "2024-05-02 10:00:00");
        // Both rows get an icon, a link and prices, so the ware exit dialog is used; it must show
        // the later-timed row even though that row is inserted second.
        for (MessageBean m : Arrays.asList(older, newer)) {
            m.setSicon(base + "/img/w" + m.getSid() + ".png");
            m.setSllink(base + "/item?id=" + m.getSid());
            m.setSprice(59.9f);
            m.setCoupon(10);
            m.setSyprice(99);
        }
        realm.executeTransaction(r -> {
            r.copyToRealm(older);
            r.copyToRealm(newer);
        });
        realm.close();
        HomeActivity again = home(null);
        await(() -> again.currentMessage != null);
        again.onBackPressed();
        Dialog exit = shown(com.zaldavo.core.R.id.exit_btn_right);
        assertEquals("[icon]ware 6100000001", text(exit, com.zaldavo.core.R.id.exit_name));
        // The after-coupon 49.9 matches sprice 59.9 less coupon 10; the original price is syprice
        // 99.
        assertEquals("券后:￥49.9  原价:￥99", text(exit, com.zaldavo.core.R.id.exit_price));
        exit.findViewById(com.zaldavo.core.R.id.exit_btn_right).performClick(); // no Taobao: the market
        assertFalse(exit.isShowing() || again.isFinishing());
        // The right button leaves home running and opens a store details page for the shopping
        // app.
        assertEquals("market://details?id=com.taobao.taobao", shadowOf(again).getNextStartedActivity().getDataString());

        again.onBackPressed();
        // The same dialog's close button exits the app.
        shown(com.zaldavo.core.R.id.exit_close).findViewById(com.zaldavo.core.R.id.exit_close).performClick();
        assertTrue(again.isFinishing());
    }
}
