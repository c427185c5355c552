/*
 * Applies search results to SearchActivity: loadType 1 replaces the ware list, and any other value
 * appends a page. It hides or shows the search history, sets whether more pages can load, switches
 * the end-of-list footer, and clears the loading flag on total or empty replies.
 */
package app.activity.listener;

import com.zaldavo.core.bean.WareBean;
import com.zaldavo.xxdaq.main.activity.SearchActivity;

import app.net.callback.WareCallback;
import app.widget.refresh.LoadMoreMode;

import java.util.List;

public class SearchLoadCallback extends WareCallback {
    /**
     * 1 means a fresh search, and any other value is treated as load-more.
     */
    public final int loadType;
    public final SearchActivity activity;

    public SearchLoadCallback(SearchActivity activity, int loadType) {
        this.activity = activity;
        this.loadType = loadType;
    }

    @Override
    public void onWares(List<WareBean> wares) {
        if (loadType == 1) {
            // The new list replaces the old one even when null or empty, so the adapter is cleared
            // and the history comes back.
            SearchActivity.setWares(activity, wares);
            if (SearchActivity.getWares(activity) != null && SearchActivity.getWares(activity).size() > 0) {
                SearchActivity.setHistoryHidden(activity, true);
            } else {
                activity.showStatus(0, "没有找到您要的宝贝");
                SearchActivity.setHistoryHidden(activity, false);
            }
            SearchActivity.getAdapter(activity).setNewData(SearchActivity.getWares(activity));
        } else {
            if (wares != null && wares.size() > 0) {
                // Appends into the stored list, which must already be non-null from an earlier
                // fresh search.
                SearchActivity.getWares(activity).addAll(wares);
                SearchActivity.getAdapter(activity).notifyDataSetChanged();
            }
            activity.mRefreshLayout.finishLoadMore();
        }
        // Any non-empty page keeps load-more on. An empty page turns it off and decides the footer
        // from the whole stored list.
        if (wares != null && wares.size() > 0) {
            SearchActivity.getAdapter(activity).setEnableLoadMore(true);
            activity.mRefreshLayout.setLoadMoreModel(LoadMoreMode.COMMON_MODEL);
        } else {
            SearchActivity.getAdapter(activity).setEnableLoadMore(false);
            activity.mRefreshLayout.setLoadMoreModel(LoadMoreMode.NONE);

            // The end-of-list footer shows under a list of more than 4 wares.
            if (SearchActivity.getWares(activity) != null && SearchActivity.getWares(activity).size() > 4) {
                SearchActivity.getAdapter(activity).setFooterView(SearchActivity.getFooterView(activity));
            } else {
                SearchActivity.getAdapter(activity).removeAllFooterView();
            }
        }
    }

    @Override
    public void onTotal(int total) {
        if (loadType == 1) {
            SearchActivity.setLoading(activity, false);
        }
    }

    @Override
    public void onEmpty() {
        if (loadType == 1) {
            SearchActivity.getAdapter(activity).setEnableLoadMore(false);
            activity.showStatus(0, "没有找到您要的宝贝");
        } else {
            activity.mRefreshLayout.finishLoadMore();
        }
        // History is hidden on both paths, even after the empty status shows.
        SearchActivity.setHistoryHidden(activity, true);
        SearchActivity.setLoading(activity, false);
    }

    @Override
    public void onEnd() {
        activity.showStatus(1, "网络不给力哦~");
    }
}
