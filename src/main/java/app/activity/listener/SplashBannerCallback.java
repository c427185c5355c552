/*
 * Warms Glide's cache for the splash banners by parsing the reply into BannerBean items and
 * preloading each non-empty icon URL.
 */
package app.activity.listener;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.zaldavo.core.bean.BannerBean;
import com.zaldavo.xxdaq.main.activity.SplashActivity;

import com.bumptech.glide.Glide;
import app.net.callback.BaseApiCallback;

import java.util.List;

public class SplashBannerCallback extends BaseApiCallback {
    public final SplashActivity activity;

    public SplashBannerCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {

        if (TextUtils.isEmpty(result)) {
            return;
        }
        List<BannerBean> beans = JSON.parseArray(result, BannerBean.class);
        if (beans != null && beans.size() > 0) {
            for (BannerBean bean : beans) {
                if (!TextUtils.isEmpty(bean.getBicon())) {
                    // The application context ties the preload to the app rather than the
                    // activity's lifecycle, so it can finish after the splash closes.
                    Glide.with(activity.getApplicationContext()).load(bean.getBicon()).preload();
                }
            }
        }
    }
}
