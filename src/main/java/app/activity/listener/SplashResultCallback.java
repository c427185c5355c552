/*
 * Saves a non-empty API reply on SplashActivity as its previous data. An empty reply leaves any
 * earlier value in place.
 */
package app.activity.listener;

import android.text.TextUtils;

import com.zaldavo.xxdaq.main.activity.SplashActivity;

import app.net.callback.BaseApiCallback;

public class SplashResultCallback extends BaseApiCallback {
    public final SplashActivity activity;

    public SplashResultCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        if (!TextUtils.isEmpty(result)) {
            SplashActivity.setPrevData(activity, result);
        }
    }
}
