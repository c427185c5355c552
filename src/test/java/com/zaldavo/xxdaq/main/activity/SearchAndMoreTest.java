/*
 * Robolectric tests for search, the category tab's refresh, tap and failure states, the screens
 * behind the Mine rows, the link-parsing web page and the demo list. start() copies the stub
 * server's data file with 35 extra wares added, writes it to a temporary folder, and points the
 * stub.data property at it before starting the server, so a search can span several pages. The
 * tests reuse await, clickRow and page from ScreensTest. The helpers search and pull stand in for
 * the keyboard's search key and a pull-down gesture.
 */
package com.zaldavo.xxdaq.main.activity;

import static com.zaldavo.xxdaq.main.activity.ScreensTest.await;
import static com.zaldavo.xxdaq.main.activity.ScreensTest.clickRow;
import static com.zaldavo.xxdaq.main.activity.ScreensTest.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldavo.core.bean.WareBean;
import com.zaldavo.xxdaq.R;
import com.zaldavo.xxdaq.main.fragment.AssortFragment;
import com.zaldavo.xxdaq.main.fragment.MineFragment;
import com.zaldavo.xxdaq.main.fragment.TypeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import app.analytics.Analytics;
import stubserver.StubServer;

/** Search, the category tab's refresh and tap, the Mine rows' screens, the parser page and the demo list. */
@RunWith(RobolectricTestRunner.class)
public class SearchAndMoreTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void start() throws Exception {
        // the server's data plus 35 wares titled "收纳袋 N", more than one page of search results
        JSONObject data = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), StandardCharsets.UTF_8));
        // i runs from 10 to 44, which gives 35 wares with ten-digit sids 6200000010 through
        // 6200000044, all with the same seller. The two-digit i keeps every sid the same length.
        for (int i = 10; i < 45; i++) data.getJSONArray("wares").add(new JSONObject().fluentPut("sid", "62000000" + i)
                .fluentPut("title", "收纳袋 " + i).fluentPut("price", 9.9).fluentPut("orig", 19).fluentPut("seller", "2200000099"));
        File file = folder.newFile("data.json");
        Files.write(file.toPath(), data.toJSONString().getBytes(StandardCharsets.UTF_8));
        // Set before the server is started and cleared in stop(), so each test reads its own
        // freshly written copy.
        System.setProperty("stub.data", file.getPath());
        System.setProperty("api.base", StubServer.start(0));
        BaseActivity.handledClip = null;
    }

    @After
    public void stop() {
        StubServer.stop();
        System.clearProperty("api.base");
        System.clearProperty("stub.data");
    }

    /**
     * The search is driven through onEditorAction with IME_ACTION_SEARCH, the path the keyboard's
     * search key takes, rather than through the button.
     */
    static void search(SearchActivity search, String keyword) {
        search.mEditText.setText(keyword);
        search.mEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /**
     * MotionEvent.obtain takes (downTime, eventTime, action, x, y, metaState). This sends down at
     * y 10, a move to y 300 and up at y 300, a 290 px drag downward at x 10.
     */
    static void pull(View layout) {
        for (int[] event : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_UP, 300}})
            layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, event[0], 10, event[1], 0));
    }

    @Test
    public void searchPagesMovesToTopAndKeepsHistoryNewestFirst() throws Exception {
        // The blacklist is a JSON array of seller ids in the analytics prefs. It is written before
        // the activity is built so the first search already filters seller 2200000009.
        Analytics.prefs(RuntimeEnvironment.getApplication()).edit().putString("saler_blist", "[\"2200000009\"]").commit();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        assertEquals(0, search.mFlowLayout.getChildCount());
        // the IME action searches; the blacklisted seller's ware is left out
        search(search, "防晒");
        await(() -> SearchActivity.getWares(search) != null);
        assertEquals(1, SearchActivity.getWares(search).size());
        assertEquals("6100000004", ((WareBean) SearchActivity.getWares(search).get(0)).getSid());
        assertEquals(View.GONE, search.mHistoryLayout.getVisibility());

        // a touch on 搜索: page 1 has 30, the end of the list loads page 2, then page 3 comes back empty
        search.mEditText.setText("收纳袋");
        // The button is driven by a raw down/up touch pair rather than performClick.
        search.mSearchBtn.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        search.mSearchBtn.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // The 35 matching wares arrive as 30 on page 1 and 5 on page 2. Page 3 is empty, so the
        // list stays at 35 while pageNo reaches 3 and loading more stops.
        await(() -> SearchActivity.getWares(search).size() == 30);
        search.mRecyclerView.scrollBy(0, 100000);
        await(() -> SearchActivity.getWares(search).size() == 35);
        search.mRecyclerView.smoothScrollBy(0, 100000);
        await(() -> search.pageNo == 3 && !search.mRefreshLayout.loadingMore && search.moveTop.getVisibility() == View.VISIBLE);
        assertEquals(35, SearchActivity.getWares(search).size());
        search.moveTop.performClick();
        // canScrollVertically(-1) is false only once the list is at its very top, which is when
        // the move-to-top button must hide again.
        await(() -> !search.mRecyclerView.canScrollVertically(-1));
        assertEquals(View.GONE, search.moveTop.getVisibility());
        // Results keep the data order, so row 1 is the second added ware, sid 6200000011.
        clickRow(search.mRecyclerView, 1, R.id.container);
        assertTrue(shadowOf(search).getNextStartedActivity().getStringExtra("data").contains("6200000011"));
        search(search, "收纳袋"); // the same keyword again: its first page
        await(() -> SearchActivity.getWares(search).size() == 30 && search.pageNo == 1);

        // the next visit lists keywords newest first; a tag searches; focus shows the history; 清空 empties it
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // A fresh activity reads the stored history: three chips, newest "收纳袋" first and "防晒" at
        // index 2.
        assertEquals(3, again.mFlowLayout.getChildCount());
        assertEquals("收纳袋", ((TextView) again.mFlowLayout.getChildAt(0)).getText().toString());
        again.mFlowLayout.getChildAt(2).performClick(); // 防晒
        await(() -> SearchActivity.getWares(again) != null && SearchActivity.getWares(again).size() == 1);
        assertEquals(View.GONE, again.mHistoryLayout.getVisibility());
        again.mEditText.requestFocus();
        assertEquals(View.VISIBLE, again.mHistoryLayout.getVisibility());
        again.mHistoryClear.performClick();
        // Clearing is checked twice, here in the open activity after idling and then in a newly
        // built one, which shows that the empty history was stored.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, again.mFlowLayout.getChildCount());
        assertEquals(0, Robolectric.buildActivity(SearchActivity.class).setup().get().mFlowLayout.getChildCount());
    }

    @Test
    public void searchShowsEmptyStateOnNoResultOrFailureAndRefusesEmptyText() throws Exception {
        // a keyword handed over (as by the search dialog) is searched at once; unknown, it shows the empty state
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, new Intent().putExtra("keyword", "不存在的宝贝")).setup().get();
        // The keyword extra is searched at once during setup. A keyword the stub does not know
        // ends in the empty-state text with the loading view hidden.
        await(() -> search.statusText.getText().toString().equals("没有找到您要的宝贝"));
        assertEquals(View.GONE, search.loadingView.getVisibility());

        search(search, "");
        // Empty text is refused with a toast and does not touch the current status.
        assertEquals("请输入要搜索的宝贝名称", ShadowToast.getTextOfLatestToast());
        assertEquals("没有找到您要的宝贝", search.statusText.getText().toString());

        StubServer.stop();
        search(search, "连衣裙");
        // The wait ends once the in-progress text is gone. With the server stopped, the failure
        // shows the same empty state and leaves the ware list null.
        await(() -> !search.statusText.getText().toString().equals("正在搜索宝贝"));
        assertEquals("没有找到您要的宝贝", search.statusText.getText().toString());
        assertNull(SearchActivity.getWares(search));
    }

    /**
     * Waits for the category pager and the requested page to exist, then returns that page as an
     * AssortFragment.
     */
    static AssortFragment openCategory(HomeActivity home, int position) throws InterruptedException {
        TypeFragment type = home.typeFragment;
        await(() -> type.mPager != null && page(type.getChildFragmentManager(), R.id.type_pager, position) != null);
        return (AssortFragment) page(type.getChildFragmentManager(), R.id.type_pager, position);
    }

    @Test
    public void categoryPullRefreshesOnceIn30sAndATapOpensTheWare() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.mGroup.check(R.id.menu_type);
        AssortFragment assort = openCategory(home, 0);
        await(() -> AssortFragment.getDataList(assort) != null);
        pull(assort.mRefreshLayout);
        // The first pull starts refreshing at once. A second pull within 30 s shows the up-to-date
        // toast without starting another refresh.
        assertTrue(assort.mRefreshLayout.refreshing);
        await(() -> !assort.mRefreshLayout.refreshing); // the spinner stays for the 2 s timer
        pull(assort.mRefreshLayout);
        assertEquals("数据已是最新", ShadowToast.getTextOfLatestToast());
        assertFalse(assort.mRefreshLayout.refreshing);

        while (shadowOf(home).getNextStartedActivity() != null) ;
        clickRow(assort.mRecyclerView, 0, R.id.ani_layout);
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent's data extra is the ware as JSON, and its sid must match the first
        // loaded ware.
        assertEquals(((WareBean) AssortFragment.getDataList(assort).get(0)).getSid(),
                JSON.parseObject(detail.getStringExtra("data"), WareBean.class).getSid());
    }

    @Test
    public void categoryFailuresShowOfflineOrNoData() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is saved before it is cleared so that it can be restored for the
        // second half of the test.
        NetworkInfo online = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(null);
        StubServer.stop();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.mGroup.check(R.id.menu_type);
        AssortFragment first = openCategory(home, 0);
        await(() -> first.statusView.getText().toString().equals("网络出错啦!"));
        pull(first.mRefreshLayout);
        await(() -> !first.mRefreshLayout.refreshing);
        // With no active network, a pull reports the connection-failure toast rather than
        // refreshing.
        assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());

        shadowOf(manager).setActiveNetworkInfo(online);
        // The network is back but the server is still stopped. Page 2 therefore shows the no-data
        // text rather than the network error.
        home.typeFragment.mPager.setCurrentItem(2);
        AssortFragment third = openCategory(home, 2);
        await(() -> third.statusView.getText().toString().equals("暂无数据"));
    }

    @Test
    public void mineRowScreensShowAboutSavePosterAndHandOnItemLinks() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.mGroup.check(R.id.menu_msg);
        MineFragment mine = HomeActivity.getMineFragment(home);
        // Waiting for all seven rows ensures that row(mine, i) can read the intent stored for each
        // of them.
        await(() -> mine.rows.size() == 7);

        InfoActivity info = Robolectric.buildActivity(InfoActivity.class, row(mine, 6)).setup().get();
        assertEquals("Ver:1.0", info.mVersion.getText().toString());
        assertTrue(info.mInfo.getText().toString().startsWith("联系我们\n电话:"));
        info.mBack.performClick();
        assertTrue(info.isFinishing());

        // the poster is saved by a long press once it is drawn; before that nothing is saved
        ActivityController<ShareActivity> poster = Robolectric.buildActivity(ShareActivity.class, row(mine, 3)).create();
        poster.get().img.performLongClick();
        assertNull(ShadowToast.getLatestToast());
        poster.start().resume().visible();
        shadowOf(Looper.getMainLooper()).idle();
        poster.get().img.performLongClick();
        String saved = ShadowToast.getTextOfLatestToast();
        // The toast is "已保存:" followed by the file path. That prefix is four characters, so
        // substring(4) leaves the path, and the file must exist with non-zero length.
        assertTrue(saved, saved.startsWith("已保存:") && saved.endsWith(".png") && new File(saved.substring(4)).length() > 0);

        // the promotion page keeps its links; item links go to Taobao or, without it, to the market
        TaobaoActiveActivity active = Robolectric.buildActivity(TaobaoActiveActivity.class, row(mine, 4)).setup().get();
        assertEquals("精品推荐", active.mTitle.getText().toString());
        assertEquals("https://mall.example/active", shadowOf(active.mWebView).getLastLoadedUrl());
        WebViewClient client = shadowOf(active.mWebView).getWebViewClient();
        // A link on the promotion page stays in the WebView (false). An item link is taken over
        // (true). With no matching package installed, the item link goes to a market details
        // intent.
        assertFalse(client.shouldOverrideUrlLoading(active.mWebView, "https://mall.example/active?page=2"));
        assertTrue(client.shouldOverrideUrlLoading(active.mWebView, "https://item.taobao.com/item.htm?id=6100000001"));
        assertEquals("market://details?id=com.taobao.taobao", shadowOf(active).getNextStartedActivity().getDataString());
        PackageInfo taobao = new PackageInfo();
        taobao.packageName = "com.taobao.taobao";
        // Once the package is installed in the shadow PackageManager, the same kind of link opens
        // an explicit browser activity inside it, with the link as data and a "device" extra.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(taobao);
        assertTrue(client.shouldOverrideUrlLoading(active.mWebView, "taobao://item.taobao.com/item.htm?id=6100000001"));
        Intent opened = shadowOf(active).getNextStartedActivity();
        assertEquals("com.taobao.browser.BrowserActivity", opened.getComponent().getClassName());
        assertEquals("taobao://item.taobao.com/item.htm?id=6100000001", opened.getDataString());
        assertEquals("android", opened.getStringExtra("device"));
        active.mBack.performClick();
        assertTrue(active.isFinishing());

        H5PageActivity guide = Robolectric.buildActivity(H5PageActivity.class, row(mine, 5)).setup().get();
        assertEquals("使用攻略", guide.mTitle.getText().toString());
        assertEquals("https://mall.example/searchHelp", shadowOf(guide.mWebView).getLastLoadedUrl());
    }

    /**
     * The intent stored under "intent" in a row's map is exactly what that row starts, so each
     * screen here is built from it.
     */
    static Intent row(MineFragment mine, int position) {
        return (Intent) mine.rows.get(position).get("intent");
    }

    @Test
    public void demoListShowsRowsAndParserOpensTheAppLinkOfItsPage() throws Exception {
        TestActivity demo = Robolectric.buildActivity(TestActivity.class).setup().get();
        RecyclerView list = demo.findViewById(R.id.recyclerView);
        assertEquals("Test", demo.getSupportActionBar().getTitle().toString());
        // The demo list holds 100 rows, and each row's text ends with its position, as row 99
        // shows.
        assertEquals(100, list.getAdapter().getItemCount());
        list.scrollToPosition(99);
        await(() -> list.findViewHolderForAdapterPosition(99) != null);
        assertEquals("This is Item:99", ((TextView) list.findViewHolderForAdapterPosition(99).itemView).getText().toString());

        // The parser is given a URL on the stub server. A loading popup stays visible until
        // onPageFinished, and the page's own URL is not overridden.
        String url = System.getProperty("api.base") + "/s/click?sid=6100000001";
        TbParserActivity parser = Robolectric.buildActivity(TbParserActivity.class, new Intent().putExtra("url", url)).setup().get();
        assertTrue(parser.loadingHelper.popup.isShowing());
        WebViewClient client = shadowOf(parser.mWebView).getWebViewClient();
        assertFalse(client.shouldOverrideUrlLoading(parser.mWebView, url));
        client.onPageFinished(parser.mWebView, url);
        assertFalse(parser.loadingHelper.popup.isShowing());
        String app = "tbopen://m.taobao.com/tbopen/index.html?action=ali.open.nav&module=h5";
        // A link with the app-open scheme is handed to the system as a started intent, and the
        // parser finishes after handing it on.
        assertTrue(client.shouldOverrideUrlLoading(parser.mWebView, app));
        assertEquals(app, shadowOf(parser).getNextStartedActivity().getDataString());
        assertTrue(parser.isFinishing());
        // without a url it ends at once
        assertTrue(Robolectric.buildActivity(TbParserActivity.class).setup().get().isFinishing());
    }
}
