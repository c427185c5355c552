/*
 * Robolectric tests that drive the app's screens against a local stub HTTP server and a Realm
 * store seeded with message rows. Each test builds an activity, uses await to pump the main looper
 * until asynchronous loading finishes, then clicks views and checks which intent was started or
 * what data arrived. start() launches the server and resets the static BaseActivity.handledClip so
 * clipboard state from an earlier test does not carry over. stop() shuts the server down and
 * deletes every MessageBean row. SearchAndMoreTest imports the static helpers await, clickRow and
 * page.
 */
package com.zaldavo.xxdaq.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldavo.core.CoreApplication;
import com.zaldavo.core.bean.MessageBean;
import com.zaldavo.xxdaq.R;
import com.zaldavo.xxdaq.main.fragment.AssortFragment;
import com.zaldavo.xxdaq.main.fragment.MaterielFragment;
import com.zaldavo.xxdaq.main.fragment.MineFragment;
import com.zaldavo.xxdaq.main.fragment.TypeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import io.realm.Realm;
import io.realm.RealmQuery;
import stubserver.StubServer;

/** The screens the code opens: Mine rows, messages, banner list, cart, category tab, materiel sections, clipboard popup. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Before
    public void start() throws Exception {
        // The base string returned by StubServer.start is stored as the api.base property, and
        // SearchAndMoreTest builds a page URL from it, so the property must be set before any
        // activity is built.
        System.setProperty("api.base", StubServer.start(0));
        BaseActivity.handledClip = null;
    }

    @After
    public void stop() {
        StubServer.stop();
        System.clearProperty("api.base");
        // Messages seeded by one test would otherwise stay in the shared Realm and change the
        // unread count of the next one; close() balances this getRealm().
        Realm realm = CoreApplication.getRealm();
        realm.executeTransaction(r -> r.delete(MessageBean.class));
        realm.close();
    }

    /**
     * The loop always runs at least once, because i == 0 skips the check, and at most 250 rounds.
     * Each round sleeps 20 ms of real time so background work can post, then advances the main
     * looper 20 ms. A condition still false after about 5 s fails the final assert. Because of the
     * forced first round, await(() -> true) still moves the looper 20 ms.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i == 0 || i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * A RecyclerView only binds rows near the visible area, and findViewHolderForAdapterPosition
     * returns null until the scroll has been laid out. That is why the method waits for the holder
     * before clicking the child view with the given id.
     */
    static void clickRow(RecyclerView list, int position, int id) throws InterruptedException {
        list.scrollToPosition(position);
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
    }

    /**
     * Robolectric removes the intent from its queue when reading it, so each call sees the next
     * started activity, or null when none is left.
     */
    static String started(ShadowActivity activity) {
        Intent intent = activity.getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /**
     * Builds an unmanaged bean for copyToRealm. The tests treat state 0 as unread, as the final
     * Realm count in the first test shows.
     */
    static MessageBean message(String sid, int state, String date) {
        MessageBean bean = new MessageBean();
        bean.setSid(sid);
        bean.setSname("ware " + sid);
        bean.setState(state);
        bean.setDate(date);
        return bean;
    }

    /**
     * FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>", so this
     * returns null until that page has been instantiated. Callers therefore wait on it.
     */
    static Fragment page(androidx.fragment.app.FragmentManager manager, int pagerId, int position) {
        return manager.findFragmentByTag("android:switcher:" + pagerId + ":" + position);
    }

    @Test
    public void mineRowsOpenTheirScreensAndReadMessagesLowerTheBadge() throws Exception {
        Realm realm = CoreApplication.getRealm();
        // Two rows have state 0, which makes the expected unread count 2. The third row's date
        // falls between the other two, so the sort order asserted later is not just insertion
        // order.
        realm.executeTransaction(r -> {
            r.delete(MessageBean.class);
            r.copyToRealm(message("6100000001", 0, "2024-05-01 10:00:00"));
            r.copyToRealm(message("6100000002", 0, "2024-05-03 10:00:00"));
            r.copyToRealm(message("6100000003", 1, "2024-05-02 10:00:00"));
        });
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        await(() -> home.getUnreadCount() == 2);
        // Checking this radio id switches HomeActivity to the Mine tab, whose first row carries
        // the unread badge.
        home.mGroup.check(R.id.menu_msg);
        MineFragment mine = HomeActivity.getMineFragment(home);
        await(() -> mine.mRecyclerView != null && mine.mRecyclerView.getChildCount() > 0);
        assertEquals("2", ((TextView) mine.mRecyclerView.getChildAt(0).findViewById(R.id.mine_gv_unread)).getText().toString());

        ShadowActivity shadow = shadowOf(home);
        while (shadow.getNextStartedActivity() != null) ;
        // The list is in row order. The loop goes from the last row down to row 1 because row 0,
        // the messages row, is opened for a result and checked separately below.
        List<Class<?>> screens = Arrays.asList(MessageActivity.class, CollectActivity.class, MyCartsActivity.class,
                ShareActivity.class, TaobaoActiveActivity.class, H5PageActivity.class, InfoActivity.class);
        for (int i = screens.size() - 1; i > 0; i--) {
            clickRow(mine.mRecyclerView, i, R.id.mine_gv_layout);
            assertEquals(screens.get(i).getName(), started(shadow));
        }

        // the messages row: newest first; reading one returns 1, marking all read returns 0 (cleared)
        clickRow(mine.mRecyclerView, 0, R.id.mine_gv_layout);
        // The messages row uses startActivityForResult, so its intent is read from the for-result
        // queue and rebuilt as a real MessageActivity.
        ShadowActivity.IntentForResult forResult = shadow.getNextStartedActivityForResult();
        assertEquals(MessageActivity.class.getName(), forResult.intent.getComponent().getClassName());
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class, forResult.intent).setup().get();
        await(() -> MessageActivity.getMessages(messages) != null);
        List<String> sids = new ArrayList<>();
        for (MessageBean bean : MessageActivity.getMessages(messages)) sids.add(bean.getSid());
        // The list is newest first by date: 05-03 gives 6100000002, 05-02 gives 6100000003, and
        // 05-01 gives 6100000001.
        assertEquals(Arrays.asList("6100000002", "6100000003", "6100000001"), sids);

        clickRow(messages.mRecyclerView, 0, R.id.msg_layout);
        assertEquals(DetailActivity.class.getName(), started(shadowOf(messages)));
        // After a row is opened, MessageActivity has set result code 456. Handing that result back
        // to home drops the unread count from 2 to 1.
        assertEquals(456, shadowOf(messages).getResultCode());
        shadow.receiveResult(forResult.intent, 456, shadowOf(messages).getResultIntent());
        assertEquals(1, home.getUnreadCount());

        messages.mCheckRead.performClick();
        shadowOf(Looper.getMainLooper()).idle(); // re-enables the debounced click views
        // The result intent is delivered again after mark-all-read, so home recounts and reaches
        // 0. The Realm query then checks that no stored row still has state 0.
        shadow.receiveResult(forResult.intent, 456, shadowOf(messages).getResultIntent());
        assertEquals(0, home.getUnreadCount());
        assertEquals(0, new RealmQuery<>(realm, MessageBean.class).findAll().stream().filter(m -> m.getState() == 0).count());
        realm.close();
    }

    @Test
    public void bannerListLoadsItsSection() throws Exception {
        // The section number and title arrive as extras. The stub serves four wares for this
        // section, and the first row's detail intent carries a data extra that contains sid
        // 6100000001.
        Intent opened = new Intent().putExtra("section", 1).putExtra("title", "夏日清凉");
        BannerListActivity list = Robolectric.buildActivity(BannerListActivity.class, opened).setup().get();
        await(() -> BannerListActivity.getWareList(list) != null);
        assertEquals("夏日清凉", list.mTitle.getText().toString());
        assertEquals(4, BannerListActivity.getWareList(list).size());
        clickRow(list.mRecyclerView, 0, R.id.ani_layout);
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertTrue(detail.getStringExtra("data").contains("6100000001"));
    }

    @Test
    public void cartCouponButtonLooksUpTheOpenedWare() throws Exception {
        MyCartsActivity cart = Robolectric.buildActivity(MyCartsActivity.class).setup().get();
        assertTrue(shadowOf(cart.mWebView).getLastLoadedUrl().contains("cart"));
        // Simulating a page start on an item URL gives the cart a current ware. The coupon button
        // then looks up id 6100000002 and shows the stub's title for it in the coupon dialog.
        shadowOf(cart.mWebView).getWebViewClient().onPageStarted(cart.mWebView, "https://detail.m.tmall.com/item.htm?id=6100000002&spm=1", null);
        cart.mCoupon.performClick();
        await(() -> ShadowDialog.getLatestDialog() != null);
        TextView name = ShadowDialog.getLatestDialog().findViewById(com.zaldavo.core.R.id.coup_info_name);
        assertEquals("碎花雪纺连衣裙 中长款", name.getText().toString());
    }

    @Test
    public void categoryTabPagesThroughItsCategories() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.mGroup.check(R.id.menu_type);
        TypeFragment type = home.typeFragment;
        await(() -> type.mPager != null && page(type.getChildFragmentManager(), R.id.type_pager, 0) != null);
        // The stub's category list yields 12 pager pages. The loop taps the first three indicator
        // titles and checks that each selects its page and that each AssortFragment keeps its
        // index and loads a non-empty list.
        assertEquals(12, type.mPager.getAdapter().getCount());
        for (int i = 0; i < 3; i++) {
            // The lambdas below need an effectively final copy of i.
            int position = i;
            type.mIndicator.navigator.titles.getChildAt(i).performClick();
            await(() -> page(type.getChildFragmentManager(), R.id.type_pager, position) != null);
            AssortFragment assort = (AssortFragment) page(type.getChildFragmentManager(), R.id.type_pager, i);
            assertEquals(i, type.mPager.getCurrentItem());
            assertEquals(i, assort.position);
            await(() -> AssortFragment.getDataList(assort) != null && !AssortFragment.getDataList(assort).isEmpty());
        }
    }

    @Test
    public void materielSectionsPageThroughTheirMateriels() throws Exception {
        TypeSectionActivity section = Robolectric.buildActivity(TypeSectionActivity.class,
                new Intent().putExtra("materiel_name", "精选")).setup().get();
        // These are the stub's materiel counts for the three section pages. Each fragment's
        // materielId must match the typeList entry at its index.
        int[] counts = {16, 4, 4};
        for (int i = 0; i < counts.length; i++) {
            int position = i;
            section.mPager.setCurrentItem(i);
            await(() -> page(section.getSupportFragmentManager(), R.id.ts_pager, position) != null);
            MaterielFragment materiel = (MaterielFragment) page(section.getSupportFragmentManager(), R.id.ts_pager, i);
            await(() -> materiel.materielList.size() == counts[position]);
            assertEquals(section.typeList.get(i).materielId, materiel.materielId);
        }
        // offline, a refresh shows the network error with its icon
        StubServer.stop();
        MaterielFragment last = (MaterielFragment) page(section.getSupportFragmentManager(), R.id.ts_pager, 2);
        last.onRefresh();
        await(() -> "网络出错啦!".equals(last.statusView.getText().toString()));
        // Index 1 of getCompoundDrawables is the top drawable. Non-zero bounds show that the error
        // icon was sized and not only assigned.
        assertTrue(last.statusView.getCompoundDrawables()[1].getBounds().width() > 0);
    }

    @Test
    public void detailWithoutWareFinishes() {
        // A DetailActivity started without extras has no ware to show and is finishing by the end
        // of setup().
        assertTrue(Robolectric.buildActivity(DetailActivity.class).setup().get().isFinishing());
    }

    @Test
    public void clipboardOffersCouponForLinkAndSearchForTitle() throws Exception {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The activity reads the clipboard as it comes to the front, so each case below changes
        // the clip while paused and then resumes.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, "https://item.taobao.com/item.htm?id=6100000001"));
        ActivityController<InfoActivity> info = Robolectric.buildActivity(InfoActivity.class).setup();
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog coupon = ShadowDialog.getLatestDialog();
        assertEquals("纯棉圆领短袖T恤 女款 夏季宽松", ((TextView) coupon.findViewById(com.zaldavo.core.R.id.coup_info_name)).getText().toString());
        coupon.dismiss();

        // a link without coupon: its title is offered as a search
        info.pause();
        clipboard.setPrimaryClip(ClipData.newPlainText(null, "https://item.taobao.com/item.htm?id=6100000008"));
        info.resume();
        // getLatestDialog keeps returning a dismissed dialog, so a new dialog is detected by
        // identity rather than by non-null.
        await(() -> ShadowDialog.getLatestDialog() != coupon);
        Dialog search = ShadowDialog.getLatestDialog();
        assertEquals("工装束脚裤 男", ((TextView) search.findViewById(com.zaldavo.core.R.id.search_msg_text)).getText().toString());
        search.dismiss();

        // a plain title: a search, whose button opens the search screen
        info.pause();
        clipboard.setPrimaryClip(ClipData.newPlainText(null, "碎花连衣裙"));
        info.resume();
        await(() -> ShadowDialog.getLatestDialog() != search);
        ShadowDialog.getLatestDialog().findViewById(com.zaldavo.core.R.id.search_btn_text).performClick();
        Intent searched = shadowOf(info.get()).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), searched.getComponent().getClassName());
        assertEquals("碎花连衣裙", searched.getStringExtra("keyword"));

        // a link the app copies itself (while in front) is not offered
        Dialog last = ShadowDialog.getLatestDialog();
        clipboard.setPrimaryClip(ClipData.newPlainText(null, "https://item.taobao.com/item.htm?id=6100000002"));
        info.pause().resume();
        // Twenty-five rounds of await(() -> true) move the looper about 500 ms, giving any dialog
        // time to appear. assertSame then shows that no new one did.
        for (int i = 0; i < 25; i++) await(() -> true);
        assertSame(last, ShadowDialog.getLatestDialog());
    }
}
