/*
 * Robolectric tests for the home screen's recommend tab, the materiel list screen and the second
 * home layout, all run against the stub server. serve reads stubs/server/data.json, lets a test
 * change it, writes the result to a temporary file named by the stub.data property, and then
 * starts the server, whose base URL goes into api.base; stop clears both properties. await polls
 * with real sleeps while also moving the main looper forward, so replies from background threads
 * and the main-thread work they post both get to run. home() builds the home activity and waits
 * for its first load; started() then reads later starts from that activity.
 */
package com.zaldavo.xxdaq.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldavo.core.bean.WareBean;
import com.zaldavo.core.view.recycler.RecyclerViewHolder;
import com.zaldavo.xxdaq.R;
import com.zaldavo.xxdaq.main.activity.BannerListActivity;
import com.zaldavo.xxdaq.main.activity.DetailActivity;
import com.zaldavo.xxdaq.main.activity.H5PageActivity;
import com.zaldavo.xxdaq.main.activity.HomeActivity;
import com.zaldavo.xxdaq.main.activity.TypeActivity;
import com.zaldavo.xxdaq.main.activity.TypeSectionActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import app.ui.fragment.callback.Home2ListCallback;
import app.ui.fragment.callback.HomeFragmentListCallback;
import app.widget.refresh.LoadMoreMode;
import stubserver.StubServer;

/** The recommend tab (slider, shortcuts, list, refresh), banner taps, the materiel list and the second home layout. */
@RunWith(RobolectricTestRunner.class)
public class RecommendTest {

    /** Starts the replacement server over data.json as changed by the test. */
    static void serve(Consumer<JSONObject> change) throws Exception {
        // The path is relative to the working directory the tests run in.
        JSONObject data = JSON.parseObject(new String(Files.readAllBytes(new File("stubs/server/data.json").toPath()), StandardCharsets.UTF_8));
        change.accept(data);
        // Each call writes a new temporary file, so one test's changes never reach another test.
        File file = File.createTempFile("data", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), data.toJSONString().getBytes(StandardCharsets.UTF_8));
        // The property is set before the server is started.
        System.setProperty("stub.data", file.getPath());
        // The returned base URL is what the app reads through api.base.
        System.setProperty("api.base", StubServer.start(0));
    }

    @After
    public void stop() {
        StubServer.stop();
        System.clearProperty("api.base");
        System.clearProperty("stub.data");
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // i == 0 forces at least one round even when done is already true; after that it stops on
        // success or after 250 rounds of 20 ms real sleep plus 20 ms of looper time, about 5 s.
        for (int i = 0; i == 0 || i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // Fails the test if the condition is still false when the rounds run out.
        assertTrue(done.getAsBoolean());
    }

    static HomeFragment home() throws InterruptedException {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        HomeFragment fragment = home.homeFragment;
        // Waits for both the list and the banner URLs, then drains the activity's start queue so
        // that started() later sees only starts caused by the test's own clicks.
        await(() -> fragment.wares != null && fragment.bannerUrls != null);
        while (shadowOf(home).getNextStartedActivity() != null) ;
        return fragment;
    }

    static Intent started(BaseFragment fragment) {
        // Reads the host activity's queue, where the fragment's starts are recorded.
        return shadowOf(fragment.getActivity()).getNextStartedActivity();
    }

    static void touch(View view, int action, float y) {
        // MotionEvent.obtain takes downTime, eventTime, action, x, y and metaState; only the
        // action and y change between calls.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, y, 0));
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The one selected dot; -1 if none, -2 if several. */
    static int selectedDot(ViewGroup indicator) {
        // Worked example: with dots 1 and 3 selected, the first sets 1 and the second turns it
        // into -2.
        int selected = -1;
        for (int i = 0; i < indicator.getChildCount(); i++)
            if (indicator.getChildAt(i).isSelected()) selected = selected < 0 ? i : -2;
        return selected;
    }

    @Test
    public void recommendTabShowsSliderShortcutsListAndRefreshes() throws Exception {
        serve(d -> { });
        HomeFragment f = home();
        await(() -> f.mSearch.getText().toString().equals("[icon] 夏季连衣裙"));
        assertEquals(15, f.wares.size());
        assertEquals(1 + 15 + 1, f.adapter.getItemCount()); // header, wares, footer
        assertEquals("精选推荐", f.titleView.getText().toString());
        assertEquals("今日爆款 品牌好货 9块9包邮 精选", text(f.headerView, R.id.type_1) + " " + text(f.headerView, R.id.type_2)
                + " " + text(f.headerView, R.id.type_3) + " " + text(f.headerView, R.id.type_4));

        // the slider: one dot per banner, the dot follows the page, auto-scroll wraps past the last page
        assertEquals(5, f.bannerIndicator.getChildCount());
        // On first show the first dot is selected.
        assertEquals(0, selectedDot(f.bannerIndicator));
        // false jumps to the page without animation, so the dot updates without any looper time.
        f.bannerPager.setCurrentItem(4, false);
        assertEquals(4, selectedDot(f.bannerIndicator));
        // Three seconds of looper time let the auto-scroll run; from page 4, the last, it wraps to
        // 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(0, f.bannerPager.getCurrentItem());
        assertEquals(0, selectedDot(f.bannerIndicator));

        f.footerView.performClick();
        Intent guide = started(f);
        assertEquals(H5PageActivity.class.getName(), guide.getComponent().getClassName());
        assertEquals("省钱攻略", guide.getStringExtra("title"));
        // Unlike the banner's link below, this one is not built on api.base.
        assertEquals("https://shop.example/searchHelp", guide.getStringExtra("link"));

        // pull the list down from its top: banners and wares load again
        Object wares = f.wares, banners = f.banners;
        // A pull from y 10 to y 300, starting at the top of the list, triggers the refresh.
        touch(f.mRefreshLayout, MotionEvent.ACTION_DOWN, 10);
        touch(f.mRefreshLayout, MotionEvent.ACTION_MOVE, 300);
        touch(f.mRefreshLayout, MotionEvent.ACTION_UP, 300);
        // refreshing is set as soon as the finger lifts, before any reply arrives.
        assertTrue(f.mRefreshLayout.refreshing);
        // The identity checks prove that new lists replaced the old ones; their size alone would
        // not show it.
        await(() -> f.wares != wares && f.banners != banners && !f.mRefreshLayout.refreshing);
        assertEquals(15, f.wares.size());

        // an empty reply, or an empty result, ends the refresh as well
        f.mRefreshLayout.autoRefresh();
        assertTrue(f.mRefreshLayout.refreshing);
        // An empty body with code 0 is fed in directly, without the server.
        new HomeFragmentListCallback(f).onResponse("", 0);
        assertFalse(f.mRefreshLayout.refreshing);
        f.mRefreshLayout.autoRefresh();
        // Calling onEmpty likewise stops the refresh.
        new HomeFragmentListCallback(f).onEmpty();
        assertFalse(f.mRefreshLayout.refreshing);
        // Neither path clears the wares that were already shown.
        assertEquals(15, f.wares.size());
    }

    @Test
    public void listRowsShowOnlyTheirOwnWare() throws Exception {
        serve(d -> { });
        HomeFragment f = home();
        // A standalone row is inflated and bound through the adapter's convert, so recycling can
        // be tested without scrolling.
        RecyclerViewHolder row = new RecyclerViewHolder(LayoutInflater.from(f.getContext()).inflate(R.layout.item_goods, null));
        f.adapter.convert(row, f.wares.get(0));
        assertEquals("青禾女装小铺 浙江 杭州", text(row.itemView, R.id.large_shoptitle) + " " + text(row.itemView, R.id.large_provcity));
        assertEquals("￥29.9", text(row.itemView, R.id.large_price));
        WareBean bare = new WareBean();
        // Worked example: sprice 100 with a coupon of 10 shows ￥90.
        bare.setSprice(100);
        bare.setCoupon(10);
        f.adapter.convert(row, bare); // the same row, recycled for a ware without shop, place or price tag
        // Shop and place are cleared on rebind, not left over from the ware bound before.
        assertEquals("", text(row.itemView, R.id.large_shoptitle) + text(row.itemView, R.id.large_provcity));
        assertEquals("￥90", text(row.itemView, R.id.large_price));
        // The crossed-out price shows while sprice is non-zero.
        assertEquals(View.VISIBLE, row.getView(R.id.large_tbprice).getVisibility());
        bare.setSprice(0);
        f.adapter.convert(row, bare);
        // At sprice 0 it becomes INVISIBLE, so it keeps its space in the row.
        assertEquals(View.INVISIBLE, row.getView(R.id.large_tbprice).getVisibility());
    }

    @Test
    public void withoutServerHomeListsShowStatusAndHideBanners() throws Exception {
        serve(d -> { });
        // Stopped after serve, so api.base still names the address, but nothing answers there.
        StubServer.stop();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        HomeFragment f = home.homeFragment;
        await(() -> "暂无数据".equals(f.statusView.getText().toString()));
        assertEquals(View.GONE, f.bannerContainer.getVisibility());
        // The banner area is hidden and only two adapter rows remain.
        assertEquals(2, f.adapter.getItemCount()); // header and status

        // the second home layout the same way
        Home2Fragment second = new Home2Fragment();
        // A plain AppCompatActivity hosts the fragment, and commitNow attaches it synchronously.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, second).commitNow();
        await(() -> "暂无数据".equals(second.statusView.getText().toString()));
        assertEquals(View.GONE, second.bannerLayout.getVisibility());

        // offline, a refresh ends with the network error
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the refresh reports the network error instead of calling the
        // server.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        f.mRefreshLayout.autoRefresh();
        // The refresh also ends in that case.
        await(() -> "网络出错啦!".equals(f.statusView.getText().toString()) && !f.mRefreshLayout.refreshing);
    }

    @Test
    public void bannerTapOpensPageWareOrListByType() throws Exception {
        serve(d -> { });
        HomeFragment f = home();
        String[] screens = {H5PageActivity.class.getName(), DetailActivity.class.getName(), BannerListActivity.class.getName()};
        Intent[] opened = new Intent[3];
        for (int i = 0; i < 3; i++) {
            // Each pass selects page i and idles so the pager lays it out before its view is
            // looked up.
            f.bannerPager.setCurrentItem(i, false);
            shadowOf(Looper.getMainLooper()).idle();
            // Page views are found by a tag equal to their position.
            f.bannerPager.findViewWithTag(i).performClick();
            opened[i] = started(f);
            assertEquals(screens[i], opened[i].getComponent().getClassName());
        }
        assertEquals("省钱攻略", opened[0].getStringExtra("title"));
        // This link is the stub's path joined to api.base.
        assertEquals(System.getProperty("api.base") + "/searchHelp", opened[0].getStringExtra("link"));
        assertTrue(opened[1].getStringExtra("data").contains("\"sid\":\"6100000017\""));
        assertEquals(1, opened[2].getIntExtra("section", 0));
        assertEquals("夏日清凉", opened[2].getStringExtra("title"));
    }

    @Test
    public void bannersWithoutTargetOpenNothing() throws Exception {
        // Three banners with no target: type 0 without a link, type 1 without a ware, type 2 with
        // a section that is not a number.
        serve(d -> d.put("banners", JSON.parseArray("[{\"bname\":\"a\",\"btype\":0,\"img\":\"b1\"},"
                + "{\"bname\":\"b\",\"btype\":1,\"img\":\"b2\"},{\"bname\":\"c\",\"btype\":2,\"section\":\"abc\",\"img\":\"b3\"}]")));
        HomeFragment f = home();
        // Each banner still gets its dot.
        assertEquals(3, f.bannerIndicator.getChildCount());
        for (int i = 0; i < 3; i++) {
            f.bannerPager.setCurrentItem(i, false);
            shadowOf(Looper.getMainLooper()).idle();
            f.bannerPager.findViewWithTag(i).performClick();
            // No activity is started for any of the three taps.
            assertNull(started(f));
        }
    }

    @Test
    public void shortcutsOpenMaterielListThatPagesOrSections() throws Exception {
        serve(d -> { // 30 more wares of materiel 201: 38 in all, a full first page of 30
            // Each copy takes the first ware's fields, a new sid from 6200000000 up, no tags, push
            // off and only materiel 201.
            JSONArray wares = d.getJSONArray("wares");
            for (int i = 0; i < 30; i++)
                wares.add(new JSONObject().fluentPutAll(wares.getJSONObject(0)).fluentPut("sid", String.valueOf(6200000000L + i))
                        .fluentPut("tags", new JSONArray()).fluentPut("push", false).fluentPut("materiels", Arrays.asList("201")));
        });
        HomeFragment f = home();
        // The fourth shortcut opens the sections screen; the first opens the plain list for
        // materiel 201.
        f.headerView.findViewById(R.id.type_4).performClick();
        Intent sections = started(f);
        assertEquals(TypeSectionActivity.class.getName(), sections.getComponent().getClassName());
        assertEquals("精选", sections.getStringExtra("materiel_name"));
        f.headerView.findViewById(R.id.type_1).performClick();
        Intent list = started(f);
        assertEquals(TypeActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("201", list.getStringExtra("materiel_id"));

        // The list screen is built from the very intent the shortcut started.
        TypeActivity type = Robolectric.buildActivity(TypeActivity.class, list).setup().get();
        // The first page holds 30 of the 38 wares.
        await(() -> type.materielList != null && type.materielList.size() == 30);
        assertEquals("今日爆款", type.mTitleText.getText().toString());
        // While a page comes back full, loading more stays on and there is no footer.
        assertEquals(LoadMoreMode.COMMON_MODEL, type.mRefreshLayout.loadMoreModel);
        assertEquals(0, type.adapter.getFooterLayoutCount());
        // The scroll can reach the end only after rows have been laid out.
        await(() -> type.mRecyclerView.getChildCount() > 0);
        // A large scroll reaches the end of the list and triggers the next page.
        type.mRecyclerView.scrollBy(0, 100000);
        // Worked example: 30 + 8 = 38; the short second page leaves pageIndex at 2, turns loading
        // more off and adds a footer.
        await(() -> type.materielList.size() == 38 && !type.mRefreshLayout.loadingMore);
        assertEquals(2, type.pageIndex);
        assertEquals(LoadMoreMode.NONE, type.mRefreshLayout.loadMoreModel);
        assertEquals(1, type.adapter.getFooterLayoutCount());

        // a refresh within 10 s of the last load keeps the list
        type.mRefreshLayout.autoRefresh();
        assertEquals(2, type.pageIndex);
        // The refresh is not started at all, so refreshing never turns true.
        assertFalse(type.mRefreshLayout.refreshing);
    }

    @Test
    public void materielListReportsNoDataAndFailure() throws Exception {
        serve(d -> { });
        // Materiel 999 has no wares in the stub data.
        Intent intent = new Intent().putExtra("materiel_id", "999").putExtra("materiel_name", "x");
        TypeActivity type = Robolectric.buildActivity(TypeActivity.class, intent).setup().get();
        // The first load ends with the no-data text rather than an error.
        await(() -> "暂无数据".equals(type.statusText.getText().toString()));
        StubServer.stop();
        type.mRefreshLayout.autoRefresh(); // nothing shown yet, so no 10 s wait
        await(() -> "获取宝贝信息失败".equals(type.statusText.getText().toString()) && !type.mRefreshLayout.refreshing);
    }

    @Test
    public void secondHomeLayoutLoadsHintBannersAndList() throws Exception {
        serve(d -> { });
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Home2Fragment f = new Home2Fragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        await(() -> f.wares != null && f.bannerImages != null && f.searchView.getText().toString().endsWith("夏季连衣裙"));
        // This layout puts two spaces between the icon and the hint text.
        assertEquals("[icon]  夏季连衣裙", f.searchView.getText().toString());
        assertEquals(15, f.wares.size());
        assertEquals(1 + 15 + 1, f.adapter.getItemCount());
        assertEquals(View.VISIBLE, f.bannerLayout.getVisibility());
        assertEquals(5, f.bannerIndicator.getChildCount());
        assertEquals("今日爆款", f.categoryTab1.getText().toString());
        // A body of "null" leaves the 15 wares in place.
        new Home2ListCallback(f).onSuccess("null");
        assertEquals(15, f.wares.size());
    }
}
