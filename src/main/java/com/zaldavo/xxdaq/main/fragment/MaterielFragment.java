/*
 * Loads one materiel's wares page by page through Analytics.loadMateriel into a two-column grid,
 * and turns a tapped item into a WareBean for the detail screen. Refresh and load-more share
 * pageIndex: refresh resets it to 1 and load-more advances it. Each response either replaces
 * materielList (page 1) or extends it, and the adapter shows that list. The callback also sets the
 * empty status and decides whether load-more stays on.
 */
package com.zaldavo.xxdaq.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldavo.core.bean.TblmMaterielBean;
import com.zaldavo.core.bean.WareBean;
import com.zaldavo.core.view.recycler.EasyRefreshLayout;
import com.zaldavo.xxdaq.R;
import com.zaldavo.xxdaq.main.activity.DetailActivity;
import com.zaldavo.xxdaq.main.adapter.TypeAdapter;

import app.analytics.Analytics;
import app.net.callback.BaseApiCallback;
import app.widget.refresh.LoadMoreMode;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of TypeSectionActivity: the wares of one materiel, 30 a page, pulled to refresh and
 * loaded further at the end of the list.
 */
public class MaterielFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener, EasyRefreshLayout.OnRefreshListener {

    public EasyRefreshLayout mRefreshLayout;
    public RecyclerView mRecyclerView;

    public String materielId;
    public int pageIndex = 1;
    public List<TblmMaterielBean> materielList = new ArrayList<>();
    public TypeAdapter adapter;
    public View emptyView;

    public static Fragment newInstance(String materielId) {
        Bundle args = new Bundle();
        args.putString("materiel_id", materielId);
        MaterielFragment fragment = new MaterielFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_materiel;
    }

    @Override
    public void initViews() {
        // The id comes only from the arguments set in newInstance.
        materielId = getArguments().getString("materiel_id");
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        emptyView = getLayoutInflater().inflate(R.layout.layout_type_empty, (ViewGroup) mRecyclerView.getParent(), false);
        statusView = emptyView.findViewById(R.id.status_text);
        loadingView = emptyView.findViewById(R.id.loading_view);
        showStatus(2, "数据加载中");
    }

    @Override
    public void initAdapter() {
        adapter = new TypeAdapter(R.layout.item_type, materielList);
        adapter.setOnItemChildClickListener(this);
        adapter.setEmptyView(emptyView);
        mRecyclerView.setAdapter(adapter);
        // Load-more starts off and is switched on only after a full page arrives; onRefresh then
        // fetches page 1.
        mRefreshLayout.setLoadMoreModel(LoadMoreMode.NONE);
        mRefreshLayout.addRefreshListener(this);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        // Example: after pages 1 and 2 have loaded, load-more asks for page 3; a refresh after
        // that starts over at page 1.
        pageIndex++;
        loadData();
    }

    public final void loadData() {
        // The page is copied so the callback tests the page it asked for, even if pageIndex has
        // moved on by the time the answer arrives.
        int page = pageIndex;
        Analytics.loadMateriel(materielId, page, 30, new BaseApiCallback() {
            @Override
            public void onSuccess(String json) {
                List<TblmMaterielBean> items = JSON.parseArray(json, TblmMaterielBean.class);
                // Page 1 replaces the list and later pages append to it. A null parse result adds
                // nothing.
                if (page == 1) materielList.clear();
                if (items != null) materielList.addAll(items);
                adapter.notifyDataSetChanged();
                // The empty status shows only when nothing at all is loaded; a later page with no
                // items leaves the shown list as it is.
                if (materielList.isEmpty()) showStatus(0, "暂无数据");
                // a full page means more may follow
                mRefreshLayout.setLoadMoreModel(items != null && items.size() >= 30 ? LoadMoreMode.COMMON_MODEL : LoadMoreMode.NONE);
                // Both are ended because the response may answer either a pull or an end-of-list
                // load.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }

            @Override
            public void onFailed(int code, String msg) {
                // A failure keeps the items already shown and only switches the status to error 1.
                showStatus(1, "网络出错啦!");
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        TblmMaterielBean item = materielList.get(position);
        WareBean ware = new WareBean();
        // The materiel fields map onto a WareBean, and the coupon share URL fills both link
        // fields.
        ware.setSid(String.valueOf(item.getItemId()));
        ware.setSname(item.getTitle());
        ware.setSprice(Float.parseFloat(item.getZkFinalPrice()));
        ware.setCoupon(item.getCouponAmount());
        ware.setSales(item.getVolume().intValue());
        ware.setCllink(item.getCouponShareUrl());
        ware.setSllink(item.getCouponShareUrl());
        ware.setSicon(item.getPictUrl());
        // Small images are joined with commas; without them simgs is left unset.
        if (item.getSmallImages() != null) ware.setSimgs(TextUtils.join(",", item.getSmallImages()));
        startActivity(new Intent(getContext(), DetailActivity.class).putExtra("data", JSON.toJSONString(ware)));
    }
}
