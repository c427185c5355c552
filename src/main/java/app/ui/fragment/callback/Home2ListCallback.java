/*
 * Loads the ware list for Home2Fragment. A non-empty JSON ware array replaces the fragment's wares
 * and the adapter data, with the footer view added only above four items. An empty response shows
 * a network status message. An exception shows a status chosen by network availability.
 */
package app.ui.fragment.callback;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.zaldavo.core.bean.WareBean;
import com.zaldavo.xxdaq.main.fragment.Home2Fragment;

import app.analytics.Analytics;
import app.net.callback.BaseApiCallback;
import helper.strings.StringHelper;

import java.util.List;

public class Home2ListCallback extends BaseApiCallback {
    public final Home2Fragment fragment;

    public Home2ListCallback(Home2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEmpty() {
        fragment.showStatus(1, "网络出错了");
    }

    @Override
    public void onException(Exception e) {
        if (!Analytics.isNetworkAvailable(fragment.getContext())) {
            fragment.showStatus(1, "网络出错啦!");
        } else {
            fragment.showStatus(0, "暂无数据");
        }
    }

    @Override
    public void onSuccess(String body) {
        // An empty body is ignored, so the current list and status stay as they are.
        if (!TextUtils.isEmpty(body)) {
            List<WareBean> list = JSON.parseArray(body, WareBean.class);
            // parseArray may return null for a non-empty body, which counts as no wares.
            if (list == null) {
                return;
            }
            StringHelper.newBuilder("list.size=").append(list.size()).toString();
            // An empty parsed list also leaves the wares and adapter untouched, and shows no
            // status.
            if (list.size() > 0) {
                Home2Fragment.setWares(fragment, list);
                Home2Fragment.getAdapter(fragment).setNewData(Home2Fragment.getWares(fragment));
                // Example: 5 wares get the footer view, while 4 or fewer have every footer
                // removed.
                if (Home2Fragment.getWares(fragment).size() > 4) {
                    Home2Fragment.getAdapter(fragment).setFooterView(Home2Fragment.getFooterView(fragment));
                } else {
                    Home2Fragment.getAdapter(fragment).removeAllFooterView();
                }
            }
        }
    }
}
