/*
 * Shows the wares of the section passed in the launch intent in a two-column grid, and opens a
 * ware's detail screen when an item child is clicked. The base class runs initData, initView and
 * initAdapter in that order, so the section request is sent before the views and the adapter are
 * set up. BannerListCallback receives this screen, and the static helpers at the end let code
 * outside the class set or read its list, adapter, footer and refresh state. Pull-to-refresh
 * repeats the same request, and paging is switched off.
 */
package com.zaldavo.xxdaq.main.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldavo.core.bean.WareBean;
import com.zaldavo.core.view.recycler.EasyRefreshLayout;
import com.zaldavo.xxdaq.R;
import com.zaldavo.xxdaq.main.adapter.AnimationAdapter;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import app.activity.listener.BannerListCallback;
import app.widget.refresh.LoadMoreMode;

import java.util.List;

/**
 * The wares of one banner section (extras "section" and "title"), pulled to refresh.
 */
public class BannerListActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, EasyRefreshLayout.OnRefreshListener {

    public ImageView mBack;
    public TextView mTitle;
    public EasyRefreshLayout mRefreshLayout;
    public RecyclerView mRecyclerView;
    public ImageView moveTop;

    public int section;
    public List<WareBean> wareList;
    public AnimationAdapter adapter;
    public View emptyView;
    public View footerView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_banner_list;
    }

    @Override
    public void initData() {
        // A missing extra gives section 0, which is still sent as "0".
        section = getIntent().getIntExtra("section", 0);
        loadData();
    }

    @Override
    public void initView() {
        mTitle.setText(getIntent().getStringExtra("title"));
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // Inflated against the list's parent without being attached, so the adapter can show it
        // while the list is empty.
        emptyView = getLayoutInflater().inflate(R.layout.pub_empty_view, (ViewGroup) mRecyclerView.getParent(), false);
        // Both are base-class fields that showStatus draws into. showStatus does nothing while
        // statusText is null, so they must be set before the call below.
        statusText = emptyView.findViewById(R.id.status_content);
        loadingView = emptyView.findViewById(R.id.spin_kit);
        showStatus(2, "正在获取宝贝列表");
    }

    @Override
    public void initAdapter() {
        adapter = new AnimationAdapter(R.layout.recycler_type_item, wareList);
        adapter.setOnItemChildClickListener(this);
        adapter.setEmptyView(emptyView);
        // Built here but not added to the adapter; it is kept for getFooterView.
        footerView = createFooterView();
        // The request carries no page number, so the end-of-list load is off and onLoadMore stays
        // empty.
        mRefreshLayout.setLoadMoreModel(LoadMoreMode.NONE);
        mRecyclerView.setAdapter(adapter);
        mRefreshLayout.addRefreshListener(this);
        mRecyclerView.addOnScrollListener(scrollListener);
    }

    public final void loadData() {
        new PostFormBuilder().url("https://api.coupon-mall.example/shop/api/v1/banners/shops")
                .addParams("section", String.valueOf(section)).build().execute(new BannerListCallback(this));
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(this, DetailActivity.class);
        // The tapped ware goes to the detail screen as fastjson text under "data". Position
        // indexes wareList, so wareList must be the list the adapter shows.
        intent.putExtra("data", JSON.toJSONString(wareList.get(position)));
        startActivity(intent);
    }

    public void onClick(View view) {
        if (view.getId() == R.id.banner_back) {
            finish();
        } else {
            hideMoveTop();
            mRecyclerView.smoothScrollToPosition(0);
        }
    }

    @Override
    public void hideMoveTop() {
        moveTop.setVisibility(View.GONE);
    }

    @Override
    public void showMoveTop() {
        moveTop.setVisibility(View.VISIBLE);
    }

    /**
     * Returns its argument, so a caller can assign the list and use it in one expression.
     */
    public static List setWareList(BannerListActivity activity, List wareList) {
        activity.wareList = wareList;
        return wareList;
    }

    public static List getWareList(BannerListActivity activity) {
        return activity.wareList;
    }

    public static AnimationAdapter getAdapter(BannerListActivity activity) {
        return activity.adapter;
    }

    public static View getFooterView(BannerListActivity activity) {
        return activity.footerView;
    }

    /**
     * Ends the pull-to-refresh animation; it is meant for use once a load has returned.
     */
    public static void finishRefresh(BannerListActivity activity) {
        activity.mRefreshLayout.finishRefresh();
    }
}
