/*
 * Fills the assort fragment's list from a JSON ware array, then refreshes the fragment. The
 * refresh is held back when the load finished soon after startTime. On failure the fragment
 * refreshes at once, and a toast appears if the network is unavailable.
 */
package app.ui.fragment.callback;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.zaldavo.core.bean.WareBean;
import com.zaldavo.xxdaq.main.fragment.AssortFragment;

import app.analytics.Analytics;
import app.net.callback.BaseApiCallback;
import app.shop.core.util.ScreenUtils;

import java.util.List;

public class AssortLoadCallback extends BaseApiCallback {
    public final AssortFragment fragment;
    /**
     * Must come from System.currentTimeMillis, since onSuccess subtracts it from that clock to
     * measure the load time.
     */
    public final long startTime;

    public AssortLoadCallback(AssortFragment fragment, long start) {
        this.fragment = fragment;
        this.startTime = start;
    }

    @Override
    public void onFailed(int statusCode, String statusText) {
        AssortFragment.refreshFragment(fragment);
        if (!Analytics.isNetworkAvailable(fragment.getContext())) {
            ScreenUtils.showToast("网络连接失败");
        }
    }

    @Override
    public void onSuccess(String body) {
        if (!TextUtils.isEmpty(body)) {
            List<WareBean> list = JSON.parseArray(body, WareBean.class);
            // A null or empty parsed list leaves the existing data and adapter as they were, but
            // the refresh below still runs.
            if (list != null && list.size() > 0) {
                AssortFragment.setDataList(fragment, list);
                AssortFragment.getAdapter(fragment).setNewData(AssortFragment.getDataList(fragment));
            }
        }
        // A quick load still waits for the timer before refreshing
        long spendTime = System.currentTimeMillis() - startTime;
        // Example: a reply 1200 ms after start waits for the timer first; one at 3500 ms refreshes
        // straight away.
        if (spendTime < 3000) {
            ScreenUtils.timer(2).doOnComplete(() -> AssortFragment.refreshFragment(fragment)).subscribe();
        } else {
            AssortFragment.refreshFragment(fragment);
        }
    }
}
