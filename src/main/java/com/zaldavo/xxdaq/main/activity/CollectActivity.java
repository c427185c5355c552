/*
 * Shows the user's saved wares from the local Realm store in a one-column list and lets them open,
 * remove or share each one. initView builds the empty view, initData opens the repository and
 * starts an async query, and initAdapter binds the list to the wares field. Each query result is
 * passed to WareRepository.queryCollected with a CollectResultCallback built for this activity.
 * Removing an item deletes the matching record in a synchronous transaction and queries again. The
 * repository's Realm is shared by every query here and is closed in onDestroy.
 */
package com.zaldavo.xxdaq.main.activity;

import app.analytics.Analytics;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.activity.listener.CollectResultCallback;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldavo.core.bean.WareBean;
import com.zaldavo.core.view.recycler.EasyRefreshLayout;
import com.zaldavo.xxdaq.R;
import com.zaldavo.xxdaq.main.adapter.CollectionAdapter;

import app.shop.core.util.ScreenUtils;

import data.repository.DeleteWareTask;
import data.repository.ResultCallback;
import data.repository.WareRepository;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：收藏页
 */
public class CollectActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener
        , BaseQuickAdapter.OnItemChildClickListener {

    public ImageView mBack;
    public EasyRefreshLayout mRefreshLayout;
    public RecyclerView mRecyclerView;
    public WareRepository collectRepository;
    public View emptyView;
    /**
     * Backing list handed to the adapter; click handlers index it by adapter position, so it must
     * hold the same items in the same order as the adapter.
     */
    public List<WareBean> wares;
    public CollectionAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_collect;
    }

    @Override
    public void initAdapter() {
        // Relies on wares from initData and emptyView from initView already being set; a null list
        // here would leave the adapter with nothing to index.
        adapter = new CollectionAdapter(R.layout.item_collect, wares);

        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.isFirstOnly(true);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        // Pull-to-refresh and load-more are both off because the whole saved set comes from one
        // local query, not from pages.
        mRefreshLayout.setEnablePullToRefresh(false);
        adapter.setEnableLoadMore(false);
        mRecyclerView.setAdapter(adapter);
        adapter.setEmptyView(emptyView);
    }

    @Override
    public void initData() {
        collectRepository = new WareRepository();
        wares = new ArrayList<>();
        loadCollections();
    }

    @Override
    public void initView() {
        // The back icon is a third of the platform app icon size, e.g. a 48 px dimension gives a
        // 16 x 16 icon; the margins are raw pixels.
        int iconSize = (int) getResources().getDimension(android.R.dimen.app_icon_size);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(iconSize / 3, iconSize / 3);
        layoutParams.setMargins(50, 40, 0, 40);
        mBack.setLayoutParams(layoutParams);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));

        // Inflated against the list's parent only for layout params and not attached (false); the
        // adapter attaches it in initAdapter.
        emptyView = getLayoutInflater().inflate(R.layout.pub_empty_view, (ViewGroup) mRecyclerView.getParent(), false);
        statusText = emptyView.findViewById(R.id.status_content);
        super.loadingView = emptyView.findViewById(R.id.spin_kit);

        showStatus(0, "没有收藏的宝贝");
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when initData never ran, so the close is guarded.
        if (collectRepository != null) {
            collectRepository.close();
        }
    }

    public void onClick(View view) {
        finish();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        WareBean ware = wares.get(position);
        Intent intent = new Intent(this, DetailActivity.class);
        intent.putExtra("data", JSON.toJSONString(WareBean.parse(ware)));
        startActivity(intent);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        // Cancel looks up the stored record by sid rather than deleting the list item, because
        // list items may not be managed Realm objects.
        if (id == R.id.cai_btn_cancel) {
            WareBean ware = wares.get(position);
            String sid = ware.getSid();
            Realm realm = collectRepository.realm;
            // Throws if the repository's Realm was already closed, so the query never runs on a
            // dead instance.
            realm.checkIfValid();
            RealmQuery query = new RealmQuery<>(realm, WareBean.class);
            query.equalTo("sid", sid);
            WareBean collectedWare = (WareBean) query.findFirst();
            collectRepository.realm.executeTransaction(new DeleteWareTask(collectedWare));
            // Runs a fresh query so the removal shows up in the list.
            loadCollections();
        } else if (id == R.id.cai_btn_share) {
            WareBean ware = wares.get(position);

            String link = ware.getSllink();
            // The link is copied, announced and recorded only when it is non-empty.
            if (!TextUtils.isEmpty(link)) {
                Analytics.copyToClipboard(this, link);
                ScreenUtils.showToast("商品链接已复制");
                // Records the copy against the ware's sid and mtype.
                Analytics.recordCopy(this.getApplicationContext(), ware.getSid(), ware.getMtype());
            }
        }
    }

    /**
     * Starts an async query for every WareBean in the repository's Realm and returns at once;
     * results arrive on the listener.
     */
    public final void loadCollections() {
        ResultCallback callback = new CollectResultCallback(CollectActivity.this);
        Realm realm = collectRepository.realm;
        realm.checkIfValid();
        // the results are handed to the callback whenever the query finishes or changes
        new RealmQuery<>(realm, WareBean.class).findAllAsync().addChangeListener(results -> WareRepository.queryCollected(callback, (RealmResults) results));
    }
}
