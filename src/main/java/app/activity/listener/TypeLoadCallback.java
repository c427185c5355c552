/*
 * Applies a page of materiel items to TypeActivity. Page index 1 replaces the list and ends the
 * refresh, while later pages append and end the load-more. A page of 30 or more keeps load-more
 * on; a shorter page turns it off and shows the footer only when that page has more than 4 items.
 */
package app.activity.listener;

import com.zaldavo.core.bean.TblmMaterielBean;
import com.zaldavo.xxdaq.main.activity.TypeActivity;

import app.widget.refresh.LoadMoreMode;

import java.util.List;

public class TypeLoadCallback extends TypeActivity.ListCallback {
    public final TypeActivity activity;

    public TypeLoadCallback(TypeActivity activity) {
        // This qualified superclass constructor call is needed because ListCallback is an inner
        // class of TypeActivity; null is passed through as the argument.
        activity.super(null);
        this.activity = activity;
    }

    @Override
    public void onDataLoaded(List<TblmMaterielBean> items) {
        if (TypeActivity.getPageIndex(activity) == 1) {
            if (items != null && items.size() > 0) {
                // An empty first page keeps the previous list, which is then handed to the adapter
                // again.
                TypeActivity.setMaterielList(activity, items);
            } else {
                activity.showStatus(0, "暂无数据");
            }
            TypeActivity.getAdapter(activity).setNewData(TypeActivity.getMaterielList(activity));
            TypeActivity.setLastLoadTime(activity, System.currentTimeMillis());
            activity.mRefreshLayout.finishRefresh();
        } else {
            if (items != null && items.size() > 0) {
                TypeActivity.getMaterielList(activity).addAll(items);
                TypeActivity.getAdapter(activity).notifyDataSetChanged();
            }
            activity.mRefreshLayout.finishLoadMore();
        }
        // 30 items enable load-more, and 29 disable it.
        if (items != null && items.size() >= 30) {
            TypeActivity.getAdapter(activity).setEnableLoadMore(true);
            activity.mRefreshLayout.setLoadMoreModel(LoadMoreMode.COMMON_MODEL);
        } else {
            TypeActivity.getAdapter(activity).setEnableLoadMore(false);
            activity.mRefreshLayout.setLoadMoreModel(LoadMoreMode.NONE);
            // The footer depends on this page's size, not the whole list: a last page of 3 after
            // 60 items removes it.
            if (items != null && items.size() > 4) {
                TypeActivity.getAdapter(activity).setFooterView(TypeActivity.getFooterView(activity));
            } else {
                TypeActivity.getAdapter(activity).removeAllFooterView();
            }
        }
    }

    @Override
    public void onException(Exception e) {
        if (TypeActivity.getPageIndex(activity) == 1) {
            TypeActivity.getAdapter(activity).setEnableLoadMore(false);
            TypeActivity.setLastLoadTime(activity, System.currentTimeMillis());
            activity.mRefreshLayout.finishRefresh();
            activity.showStatus(0, "获取宝贝信息失败");
        }
        // finishLoadMore runs on every failure, including on page 1 after the refresh has ended.
        activity.mRefreshLayout.finishLoadMore();
    }

    @Override
    public void onEmpty() {
        activity.showStatus(1, "网络出错啦!");
    }
}
