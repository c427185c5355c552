/*
 * Shows search results in the assort fragment. A non-empty JSON ware array replaces the data list
 * and the adapter contents. Empty replies and failures become status messages, and on failure the
 * message depends on whether the network is available.
 */
package app.ui.fragment.callback;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.zaldavo.core.bean.WareBean;
import com.zaldavo.xxdaq.main.fragment.AssortFragment;

import app.analytics.Analytics;
import app.net.callback.BaseApiCallback;

public class AssortSearchCallback extends BaseApiCallback {
    public final AssortFragment fragment;

    public AssortSearchCallback(AssortFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEmpty() {
        fragment.showStatus(1, "网络出错啦!");
    }

    @Override
    public void onFailed(int statusCode, String statusText) {
        if (!Analytics.isNetworkAvailable(fragment.getContext())) {
            fragment.showStatus(1, "网络出错啦!");
        } else {
            fragment.showStatus(0, "暂无数据");
        }
    }

    @Override
    public void onSuccess(String body) {
        // An empty body does nothing at all here: no data change and no status message.
        if (!TextUtils.isEmpty(body)) {
            // The parsed list replaces the stored one even when it is null or empty, so earlier
            // results are dropped before the empty check.
            AssortFragment.setDataList(fragment, JSON.parseArray(body, WareBean.class));
            if (AssortFragment.getDataList(fragment) != null && AssortFragment.getDataList(fragment).size() > 0) {
                AssortFragment.getAdapter(fragment).setNewData(AssortFragment.getDataList(fragment));
                // Example: 5 wares get the footer view; 4 or fewer have every footer removed.
                if (AssortFragment.getDataList(fragment).size() > 4) {
                    AssortFragment.getAdapter(fragment).setFooterView(AssortFragment.getFooterView(fragment));
                } else {
                    AssortFragment.getAdapter(fragment).removeAllFooterView();
                }
            } else {
                fragment.showStatus(0, "暂无数据");
            }
        }
    }
}
