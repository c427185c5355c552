/*
 * Loads wares for HomeFragment and ends its refresh whatever the outcome. A non-empty array
 * replaces the wares and the adapter data, with a footer view only above four items. Empty
 * responses, failures and exceptions show a status message instead.
 */
package app.ui.fragment.callback;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.zaldavo.core.bean.WareBean;
import com.zaldavo.xxdaq.main.fragment.HomeFragment;

import app.analytics.Analytics;
import app.net.callback.BaseApiCallback;

import java.util.List;

public class HomeFragmentListCallback extends BaseApiCallback {
    public final HomeFragment fragment;

    public HomeFragmentListCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEmpty() {
        fragment.showStatus(1, "网络出错啦!");
        HomeFragment.finishRefresh(fragment);
    }

    /** A reply whose code is not 1, or an empty or unreadable body, is handled as an exception. */
    @Override
    public void onFailed(int code, String msg) {
        // Passing null is fine because onException never reads its argument.
        onException(null);
    }

    @Override
    public void onException(Exception e) {
        if (!Analytics.isNetworkAvailable(fragment.getContext())) {
            fragment.showStatus(1, "网络出错啦!");
        } else {
            fragment.showStatus(0, "暂无数据");
        }
        // finishRefresh runs on every path, so the refresh started for this request is always
        // ended.
        HomeFragment.finishRefresh(fragment);
    }

    @Override
    public void onSuccess(String body) {
        if (!TextUtils.isEmpty(body)) {
            List<WareBean> list = JSON.parseArray(body, WareBean.class);
            // A non-empty body that parses to no wares shows no status and only ends the refresh.
            if (list != null && list.size() > 0) {
                HomeFragment.setWares(fragment, list);
                HomeFragment.getAdapter(fragment).setNewData(HomeFragment.getWares(fragment));
                // Example: 5 wares get the footer view, while 4 or fewer have every footer
                // removed.
                if (HomeFragment.getWares(fragment).size() > 4) {
                    HomeFragment.getAdapter(fragment).setFooterView(HomeFragment.getFooterView(fragment));
                } else {
                    HomeFragment.getAdapter(fragment).removeAllFooterView();
                }
            }
        }
        HomeFragment.finishRefresh(fragment);
    }
}
