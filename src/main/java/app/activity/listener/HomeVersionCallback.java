/*
 * Chooses which dialog HomeActivity shows after the version check. A non-empty src in the parsed
 * Version opens the upgrade dialog with it. An empty response, a null parse, an empty src or a
 * failed request shows the new-function dialog instead.
 */
package app.activity.listener;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.zaldavo.core.bean.Version;
import com.zaldavo.xxdaq.main.activity.HomeActivity;

import app.net.callback.BaseApiCallback;

public class HomeVersionCallback extends BaseApiCallback
{

    public final HomeActivity activity;

    public HomeVersionCallback(HomeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        if (!TextUtils.isEmpty(response)) {
            Version version = JSON.parseObject(response, Version.class);
            // A parsed Version whose src is empty is treated the same as no upgrade.
            if (version != null && !TextUtils.isEmpty(version.getSrc())) {
                HomeActivity.showUpgradeDialog(activity, version.getSrc());
            } else {
                HomeActivity.showNewFunctionDialog(activity);
            }
        } else {
            HomeActivity.showNewFunctionDialog(activity);
        }
    }

    @Override
    public void onFailed(int errorCode, String message) {
        HomeActivity.showNewFunctionDialog(activity);
    }
}
