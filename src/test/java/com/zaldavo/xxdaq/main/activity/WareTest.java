/*
 * Robolectric tests that drive the ware detail screen, the collection screen and the web page
 * screen against the local stub server. Before each test the server is started, its base URL goes
 * into the api.base property, and RxJava's computation scheduler is swapped for a TestScheduler,
 * so timed steps on that scheduler run only when a test advances the clock. The SeenWebView shadow
 * records whichever WebView last loaded a URL, so tests can see pages loaded by views that were
 * never attached to a screen. Tests read the server's own ware lists to build the beans the app
 * would open, then check views, started intents, the clipboard, toasts and the reports the server
 * records.
 */
package com.zaldavo.xxdaq.main.activity;

import static com.zaldavo.xxdaq.main.activity.ScreensTest.await;
import static com.zaldavo.xxdaq.main.activity.ScreensTest.clickRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.zaldavo.core.bean.WareBean;
import com.zaldavo.xxdaq.R;

import data.repository.AddOrUpdateWareTask;
import data.repository.WareRepository;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

/** Ware detail (show, collect, share, get coupon / buy), the collection list and the web page. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WareTest.SeenWebView.class)
public class WareTest {

    /** Keeps the last WebView that loaded a URL: the detail's link client makes its own, unattached. */
    @Implements(WebView.class)
    public static class SeenWebView extends ShadowWebView {
        /**
         * Static so a test can reach the view without holding it; start() clears it before each
         * test.
         */
        static WebView last;
        /**
         * Robolectric injects the WebView this shadow belongs to.
         */
        @RealObject WebView real;

        @Implementation
        @Override
        protected void loadUrl(String url) {
            super.loadUrl(url);
            // Set only after super has recorded the URL, so once loaded() sees a non-null view,
            // getLastLoadedUrl already returns that URL.
            last = real;
        }
    }

    /**
     * Handed to RxJava in start(): delays and timers on the computation scheduler fire only on
     * advanceTimeBy.
     */
    private final TestScheduler clock = new TestScheduler();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Queue of activities started through the application; each getNextStartedActivity call pops
     * one, or returns null when the queue is empty.
     */
    private final ShadowApplication started = shadowOf(RuntimeEnvironment.getApplication());
    private String base;

    @Before
    public void start() throws Exception {
        // The returned base URL is used both to configure the app and to build the URLs the tests
        // expect.
        base = StubServer.start(0);
        System.setProperty("api.base", base);
        // The static is cleared so that state from an earlier test's activity does not carry into
        // this one.
        BaseActivity.handledClip = null;
        SeenWebView.last = null;
        // The lambda ignores the default scheduler it is given and always returns the test clock.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
    }

    @After
    public void stop() {
        // Removes the scheduler hook so later test classes get normal schedulers.
        RxJavaPlugins.reset();
        StubServer.stop();
        // Cleared so no later test points at a server that has stopped.
        System.clearProperty("api.base");
    }

    /**
     * Plain HTTP GET against the stub, decoded as UTF-8; try-with-resources closes the stream.
     */
    private String get(String path) throws IOException {
        try (InputStream in = new URL(base + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The wares of a list as the lists parse them. */
    private List<WareBean> wares(int tag) throws IOException {
        // The reply keeps its array under "data", so it is read back as text and parsed again into
        // WareBean objects.
        return JSON.parseArray(JSON.parseObject(get("/shop/api/v1/shops/list?tag=" + tag)).getString("data"), WareBean.class);
    }

    private static DetailActivity open(WareBean ware) {
        // The detail screen takes its ware as JSON text in the "data" extra; setup() takes the
        // activity through create, start and resume.
        return Robolectric.buildActivity(DetailActivity.class, new Intent().putExtra("data", JSON.toJSONString(ware))).setup().get();
    }

    /** A debounced click view re-enables only once the main looper runs. */
    private static void click(View view) {
        view.performClick();
        // Without the idle, a second click on the same view within the test would be dropped.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Registering the package is enough for the app's package lookups to find com.taobao.taobao;
     * nothing is really installed.
     */
    private void installTaobao() {
        PackageInfo taobao = new PackageInfo();
        taobao.packageName = "com.taobao.taobao";
        shadowOf(app.getPackageManager()).installPackage(taobao);
    }

    private static String loaded() throws InterruptedException {
        // Uses ScreensTest.await, so the test fails if no WebView loads a URL in time.
        await(() -> SeenWebView.last != null);
        return shadowOf(SeenWebView.last).getLastLoadedUrl();
    }

    @Test
    public void detailShowsTheWareCollectsAndSharesIt() throws Exception {
        WareBean ware = wares(0).get(0);
        DetailActivity detail = open(ware);
        // The expected values below match the first ware of tag 0 in the stub data.
        assertEquals(3, detail.mViewPager.getAdapter().getCount());
        assertEquals("29.9", detail.mPriceNum.getText().toString());
        assertEquals("现价:￥39.9", detail.mSprice.getText().toString());
        assertEquals("月销量2310件", detail.mSales.getText().toString());
        assertEquals("$纯棉圆领短袖T恤 女款 夏季宽松", detail.mName.getText().toString());
        assertEquals("青禾女装小铺 浙江 杭州", detail.mShop.getText() + " " + detail.mCity.getText());
        assertEquals("￥10元优惠券", detail.mCoupon.getText().toString());
        assertEquals("领券购买\n下单省10元", detail.mPurchase.getText().toString());
        assertEquals("[icon] 收藏", detail.mCollect.getText().toString());

        // Collecting is stored, not just shown, which is what the next open proves.
        click(detail.mCollect);
        assertEquals("[icon] 已收藏", detail.mCollect.getText().toString());
        DetailActivity again = open(ware); // the intent's flag is false: the stored one wins
        assertEquals("[icon] 已收藏", again.mCollect.getText().toString());
        // Uncollecting from the second screen is stored as well, so a third open shows the
        // uncollected label.
        click(again.mCollect);
        assertEquals("[icon] 收藏", open(ware).mCollect.getText().toString());

        // The first screen stays usable after the other screens have opened.
        click(detail.mShare);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The shared link is built as base + /item?id= plus the ware's sid.
        assertEquals(base + "/item?id=6100000001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("商品链接已复制", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void couponLinkIsConvertedWithTheRelationIdAndOpenedInTaobao() throws Exception {
        // With the package present the coupon click converts the link, instead of sending the user
        // to the market.
        installTaobao();
        DetailActivity detail = open(wares(0).get(0));
        click(detail.mCoupon);
        // The loading overlay stays up while the conversion runs and goes away only after the
        // timed step below.
        assertTrue(detail.loadingController.isShowing());
        String page = loaded();
        // Worked example: sid 6100000001 with a coupon gives sid=6100000001&coupon=1 followed by
        // the fixed relationId.
        assertEquals(base + "/s/click?sid=6100000001&coupon=1&relationId=P54TbqJRYpRiVA", page);

        // the page sends its tbopen link on: the Taobao gateway opens it and the relation is reported
        String html = get(page.substring(base.length()));
        // Takes the text from "tbopen:" up to the last double quote in the page, so the link must
        // be the last quoted value in it.
        String tbopen = html.substring(html.indexOf("tbopen:"), html.lastIndexOf('"'));
        while (started.getNextStartedActivity() != null) ;
        // The start queue was drained just before, so the next started activity belongs to this
        // override; true means the WebView does not load the link itself.
        assertTrue(shadowOf(SeenWebView.last).getWebViewClient().shouldOverrideUrlLoading(SeenWebView.last, tbopen));
        assertEquals("com.taobao.open.intent.action.GETWAY", started.getNextStartedActivity().getAction());
        // the two reports are sent side by side: wait for both
        await(() -> StubServer.reports.stream().anyMatch(r -> r.startsWith("relation?") && r.contains("ip=127.0.0.1"))
                && StubServer.reports.stream().anyMatch(r -> r.startsWith("operation?") && r.contains("oper")));

        // Ten seconds on the test clock fire the timed step; the idle then runs the main-thread
        // work it posts.
        clock.advanceTimeBy(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(detail.loadingController.isShowing());
        Intent taobao = started.getNextStartedActivity();
        // The item page opens in an explicitly named component, with the ware's stored coupon link
        // as data.
        assertEquals("com.taobao.browser.BrowserActivity", taobao.getComponent().getClassName());
        assertEquals(base + "/item?id=6100000001&coupon=1", taobao.getDataString());

        // a link without an app key, and with a short relation id after it, is handed on as well
        assertTrue(shadowOf(SeenWebView.last).getWebViewClient().shouldOverrideUrlLoading(SeenWebView.last, "tbopen://item?relationId=12"));
        assertEquals("tbopen://item?relationId=12", started.getNextStartedActivity().getDataString());
    }

    @Test
    public void buyWithoutCouponOpensTheMarketUntilTaobaoIsThenItsPlainLink() throws Exception {
        // Picks the first ware of tag 1 that has no coupon; get() throws if the stub data has
        // none.
        WareBean ware = wares(1).stream().filter(w -> w.getCoupon() == 0).findFirst().get();
        DetailActivity detail = open(ware);
        // Without a coupon the coupon row is gone and the price label switches to its
        // original-price form.
        assertEquals(View.GONE, detail.couponLayout.getVisibility());
        assertEquals("原价:￥149", detail.mSprice.getText().toString());
        assertEquals("领券购买", detail.mPurchase.getText().toString());

        while (started.getNextStartedActivity() != null) ;
        click(detail.mPurchase);
        // Only the start queue, drained beforehand, tells that this market intent came from the
        // click.
        assertEquals("market://details?id=com.taobao.taobao", started.getNextStartedActivity().getDataString());
        assertEquals("请先安装手机淘宝App", ShadowToast.getTextOfLatestToast());

        // Once the package is present, the same button converts the plain link, which has no
        // coupon=1.
        installTaobao();
        click(detail.mPurchase);
        assertEquals(base + "/s/click?sid=6100000008&relationId=P54TbqJRYpRiVA", loaded());
    }

    @Test
    public void unknownWareOrFailedConversionLoadsTheStoredLink() throws Exception {
        installTaobao();
        WareBean ware = wares(0).get(0);
        // The server knows no ware with this sid, so the conversion yields nothing.
        ware.setSid("6199999999");
        DetailActivity detail = open(ware);
        click(detail.mCoupon);
        // The URL still reads id=6100000001: the fallback uses the bean's stored link, which
        // setSid did not change.
        assertEquals(base + "/item?id=6100000001&coupon=1", loaded());

        // Cleared so that loaded() waits for a new load instead of returning the previous one.
        SeenWebView.last = null;
        // With the server gone the request fails, and the same stored link is loaded.
        StubServer.stop();
        click(detail.couponLayout);
        assertEquals(base + "/item?id=6100000001&coupon=1", loaded());
    }

    @Test
    public void collectionListsOpensSharesAndUncollectsWares() throws Exception {
        // The repository is filled directly: the first two wares are collected, the third is
        // stored but not collected.
        WareRepository repository = new WareRepository();
        List<WareBean> wares = wares(0);
        for (WareBean ware : wares.subList(0, 3)) {
            ware.setCollected(ware != wares.get(2));
            repository.realm.executeTransaction(new AddOrUpdateWareTask(repository, ware));
        }
        // Closed before the collection screen opens its own repository.
        repository.close();
        CollectActivity collect = Robolectric.buildActivity(CollectActivity.class).setup().get();
        // Only the two collected wares are listed.
        await(() -> collect.wares.size() == 2);

        // View holders exist only after the list has been laid out.
        await(() -> collect.mRecyclerView.findViewHolderForAdapterPosition(1) != null);
        // Row 1 is the second collected ware, sid 6100000002.
        collect.mRecyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent opened = shadowOf(collect).getNextStartedActivity();
        assertEquals("[icon] 已收藏", Robolectric.buildActivity(DetailActivity.class, opened).setup().get().mCollect.getText().toString());
        // The extra is read twice so that both the sid and the seller id can be checked after the
        // JSON round trip.
        assertEquals("6100000002", JSON.parseObject(opened.getStringExtra("data"), WareBean.class).getSid());
        assertEquals("2200000001", JSON.parseObject(opened.getStringExtra("data"), WareBean.class).getSalerid());

        // ScreensTest.clickRow clicks the given child view inside the row at that position.
        clickRow(collect.mRecyclerView, 1, R.id.cai_btn_share);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(base + "/item?id=6100000002", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Uncollecting removes the row; the await then waits both for the smaller list and for its
        // new layout.
        clickRow(collect.mRecyclerView, 0, R.id.cai_btn_cancel);
        await(() -> collect.wares.size() == 1 && collect.mRecyclerView.findViewHolderForAdapterPosition(0) != null);
        // The remaining row shows the other collected ware.
        assertEquals("[icon] 碎花雪纺连衣裙 中长款", ((TextView) collect.mRecyclerView.findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.cai_text)).getText().toString());
        clickRow(collect.mRecyclerView, 0, R.id.cai_btn_cancel);
        // Once the last ware is gone, the list gives way to the empty status text.
        await(() -> collect.wares.isEmpty());
        assertEquals("没有收藏的宝贝", collect.statusText.getText().toString());
    }

    @Test
    public void webPageShowsProgressRefreshesHandsOtherSchemesOnAndGoesBack() throws Exception {
        String link = base + "/searchHelp";
        H5PageActivity h5 = Robolectric.buildActivity(H5PageActivity.class,
                new Intent().putExtra("title", "省钱攻略").putExtra("link", link)).setup().get();
        assertEquals("省钱攻略", h5.mTitle.getText().toString());
        ShadowWebView web = shadowOf(h5.mWebView);
        // The page opens its link at once from the intent extras.
        assertEquals(link, web.getLastLoadedUrl());

        // refresh: the bar restarts at 5 with the overlay shown, the page reloads, ends at 100 and both hide 2 ticks later
        h5.mProgressBar.setVisibility(View.GONE); // as an earlier load left them
        h5.mRefreshLayout.setVisibility(View.GONE);
        // Runs the page-started and page-finished callbacks, as a finished load would.
        web.performSuccessfulPageLoadClientCallbacks();
        // Cleared so the assertSame below shows that the refresh reloads the screen's own WebView.
        SeenWebView.last = null;
        h5.mRefresh.performClick();
        assertEquals(5, h5.mProgressBar.getProgress());
        assertEquals(View.VISIBLE, h5.mRefreshLayout.getVisibility());
        // The progress is already 5 before any looper idle, so the refresh click sets it at once.
        assertSame(h5.mWebView, SeenWebView.last);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(100, h5.mProgressBar.getProgress());
        // One second on the test clock is not enough: the bar is still visible.
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, h5.mProgressBar.getVisibility());
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        // After the second second both views are hidden.
        assertEquals(View.GONE, h5.mProgressBar.getVisibility());
        assertEquals(View.GONE, h5.mRefreshLayout.getVisibility());

        // a link of another scheme goes to another app, never to an explicit screen the page names
        String intentLink = "intent://item?id=1#Intent;scheme=tbopen;component=com.zaldavo.xxdaq/.main.activity.InfoActivity;end";
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(h5.mWebView, intentLink));
        Intent other = shadowOf(h5).getNextStartedActivity();
        assertEquals("tbopen://item?id=1", other.getDataString());
        assertNull(other.getComponent());

        // The back button finishes the screen rather than going back in the WebView.
        click(h5.mBack);
        assertTrue(h5.isFinishing());
    }
}
