/*
 * Shows one category's products in a two-column grid with pull-to-refresh, a scroll-to-top button
 * and a footer, and opens a detail page when a card is tapped. The category index comes from the
 * "position" argument. It is read before the base class runs initScreenSize, initViews and
 * initAdapter, because initScreenSize starts the first load with it. Results arrive through
 * callback objects built with the fragment itself, and the static accessors give such outside code
 * access to dataList, the adapter and the footer.
 */
package com.zaldavo.xxdaq.main.fragment;

import app.analytics.Analytics;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldavo.core.bean.WareBean;
import com.zaldavo.core.view.recycler.EasyRefreshLayout;
import com.zaldavo.xxdaq.R;
import com.zaldavo.xxdaq.main.activity.DetailActivity;
import com.zaldavo.xxdaq.main.adapter.AnimationAdapter;
import com.umeng.analytics.MobclickAgent;

import app.net.callback.BaseApiCallback;
import app.shop.core.util.ScreenUtils;
import app.ui.fragment.callback.AssortLoadCallback;
import app.ui.fragment.callback.AssortSearchCallback;

import java.util.List;

public class AssortFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener,  EasyRefreshLayout.RefreshLoadListener {
    public EasyRefreshLayout mRefreshLayout;
    public RecyclerView mRecyclerView;
    public ImageView moveTop;

    public int position;
    public List<WareBean> dataList;
    public View emptyView;
    public View footerView;
    public AnimationAdapter adapter;
    public long lastRefreshTime;
    /**
     * Handles the first load started in initScreenSize; each later pull-to-refresh uses a new
     * AssortLoadCallback instead.
     */
    public BaseApiCallback dataCallback = new AssortSearchCallback(this);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null)
            position = bundle.getInt("position", 0);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public static List getDataList(AssortFragment fragment) {
        return fragment.dataList;
    }

    /**
     * Replaces the list that item clicks and the refresh check read, and returns the same list it
     * was given.
     */
    public static List setDataList(AssortFragment fragment, List dataList) {
        fragment.dataList = dataList;
        return dataList;
    }

    public static AnimationAdapter getAdapter(AssortFragment fragment) {
        return fragment.adapter;
    }

    public static View getFooterView(AssortFragment fragment) {
        return fragment.footerView;
    }

    public static void refreshFragment(AssortFragment fragment) {
        fragment.resetAndRefresh();
    }

    @Override
    public void initScreenSize() {
        super.initScreenSize();
        // moveTop is sized from this: four fifths of the app icon size.
        iconUnit = ScreenUtils.getAppIconSize(getContext()) * 4/5;
        // Runs before initViews and initAdapter, so the request is sent before the grid, empty
        // view and footer exist.
        Analytics.loadData(position, dataCallback);
    }

    @Override
    public int getLayoutId() {
        return R.layout.assort_fragment;
    }

    @Override
    public void initAdapter() {
        adapter = new AnimationAdapter(R.layout.recycler_type_item, dataList);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.isFirstOnly(true);
        adapter.setOnItemChildClickListener(this);
        mRefreshLayout.setEnablePullToRefresh(true);
        adapter.setEnableLoadMore(false);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnScrollListener(super.scrollListener);
        mRefreshLayout.addRefreshListener(this);

        // Starts with no rows, so the user first sees the empty view, which shows the loading
        // status; emptyView and footerView must already have been created by initViews.
        adapter.setNewData(null);
        adapter.setEmptyView(emptyView);
        adapter.setFooterView(footerView);
    }

    @Override
    public void initViews() {
        FrameLayout.LayoutParams lpImg = new FrameLayout.LayoutParams(iconUnit, iconUnit);
        lpImg.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        // The button is an iconUnit square at the bottom-right, iconUnit/2 from the right and
        // iconUnit from the bottom, e.g. 96 by 96 with 48 and 96 pixel margins when iconUnit is
        // 96.
        lpImg.setMargins(0,0, iconUnit/2, iconUnit);
        moveTop.setLayoutParams(lpImg);

        mRecyclerView.setHasFixedSize(true);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        mRecyclerView.setLayoutManager(gridLayoutManager);

        emptyView = getLayoutInflater().inflate(
                R.layout.netback_view,
                (ViewGroup) mRecyclerView.getParent(), false);
        // Points the base class's status views at this empty view, so showStatus changes what an
        // empty grid shows; status 2 is the loading state.
        super.statusView  = emptyView.findViewById(R.id.status) ;
        super.loadingView = emptyView.findViewById(R.id.loading) ;
        showStatus(2, "正在获取宝贝列表");

        footerView = createFooterView();
    }

    public  void onClick(View view){
        hideMoveTop();
        mRecyclerView.smoothScrollToPosition(0);
    }
    @Override
    public void hideMoveTop() {
        moveTop.setVisibility(View.GONE);
    }

    @Override
    public void showMoveTop() {
        moveTop.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes dataList, not the adapter's own list, so the two must hold the same
        // items; with an empty or null list the click is ignored and no event is recorded.
        if (dataList==null || dataList.size()<=0)
            return;
        WareBean bean = dataList.get(position);
        if (bean!=null) {
            Intent intent = new Intent(getContext(), DetailActivity.class);
            intent.putExtra("data", JSON.toJSONString(bean));
            startActivity(intent);
        }
        Analytics.recordEvent(getContext(), 31);
    }

    public final void resetAndRefresh(){
        // Stamps the time that onRefresh compares against and stops the refresh animation; the
        // null check allows calls after the views were unbound.
        lastRefreshTime = System.currentTimeMillis();
        if(mRefreshLayout != null)
            mRefreshLayout.finishRefresh();
    }

    @Override
    public void onRefresh() {
        //刷新
        long current = System.currentTimeMillis();
        //30秒
        if (current-lastRefreshTime<30*1000 && dataList!=null && dataList.size()>0){
            // Within 30 seconds of the last reset and with rows present (e.g. 20000 ms later), the
            // refresh is cancelled; at 31000 ms, or whenever the list is empty, a new load runs.
            ScreenUtils.showToast("数据已是最新");
            mRefreshLayout.finishRefresh();
            return;
        }
        Analytics.loadData(position, new AssortLoadCallback(this, current));
    }

    /**
     * Fetches no more data: the load-more indicator just closes after three seconds.
     */
    @Override
    public void onLoadMore() {
        //3秒后结束
        ScreenUtils.timer(3).doOnComplete(()->mRefreshLayout.finishLoadMore()).subscribe();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with onPageEnd in onPause under the same page name for page-time statistics.
        MobclickAgent.onPageStart("Base"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("Base"); //统计页面
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
