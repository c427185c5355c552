/*
 * Handles the banner-list API reply. It parses the JSON array into WareBean items, stores them on
 * BannerListActivity and pushes them into its adapter, then ends the pull-to-refresh on both the
 * success and the exception path.
 */
package app.activity.listener;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.zaldavo.core.bean.WareBean;
import com.zaldavo.xxdaq.main.activity.BannerListActivity;

import app.net.callback.BaseApiCallback;

import java.util.List;

public class BannerListCallback extends BaseApiCallback {
    public final BannerListActivity activity;

    public BannerListCallback(BannerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEmpty() {
        activity.showStatus(1, "网络出错啦!");
    }

    @Override
    public void onSuccess(String result) {
        if (!TextUtils.isEmpty(result)) {
            List<WareBean> wares = JSON.parseArray(result, WareBean.class);
            if (wares != null && wares.size() > 0) {
                BannerListActivity.setWareList(activity, wares);
                BannerListActivity.getAdapter(activity).setNewData(BannerListActivity.getWareList(activity));
                // More than 4 wares gets the end-of-list footer, and 4 or fewer drop any footer: 5
                // items show it, 3 remove it.
                if (BannerListActivity.getWareList(activity).size() > 4) {
                    BannerListActivity.getAdapter(activity).setFooterView(BannerListActivity.getFooterView(activity));
                } else {
                    BannerListActivity.getAdapter(activity).removeAllFooterView();
                }
            }
        }
        // Checks the stored list, not the parsed one. An empty or unparseable reply shows the
        // empty status only when no earlier list is held.
        if (BannerListActivity.getWareList(activity) == null || BannerListActivity.getWareList(activity).size() <= 0) {
            activity.showStatus(0, "暂无数据");
        }
        BannerListActivity.finishRefresh(activity);
    }

    @Override
    public void onException(Exception e) {
        activity.showStatus(0, "暂无数据");
        BannerListActivity.finishRefresh(activity);
    }
}
