/*
 * Launch screen. It shows a bundled splash image, sends banner and recommended-goods requests, and
 * records the first launch time. Its callbacks use the static accessors to store prevData, start
 * the 3-step countdown and open HomeActivity. HomeActivity opens as a fresh task with prevData
 * attached. Back presses do nothing here.
 */
package com.zaldavo.xxdaq.main.activity;

import app.analytics.Analytics;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.zaldavo.xxdaq.R;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import product.category.ProductType;
import app.activity.listener.SplashImageTarget;
import app.activity.listener.SplashBannerCallback;
import app.activity.listener.SplashResultCallback;
import app.activity.listener.SplashTimerCallback;
import com.trello.rxlifecycle3.android.ActivityEvent;
import app.shop.core.util.ScreenUtils;

public class SplashActivity extends RxAppCompatActivity {

    public ImageView img;

    /**
     * Passed to HomeActivity as "prev_data"; it stays an empty string unless setPrevData runs
     * first.
     */
    public String prevData = "";

    @Override
    public void onBackPressed() {
        //ignore
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);

        setFullScreen();

        SplashImageTarget splashImageTarget = new SplashImageTarget(this, img);
        // The asset image skips the memory cache but may be cached on disk. It is center-cropped
        // into SplashImageTarget rather than set on img directly.
        RequestOptions options = new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop();
        Glide.with(this).asBitmap().load("file:///android_asset/splash.png").apply(options).into(splashImageTarget);
        try {
            Analytics.requestBanner(new SplashBannerCallback(this));
            // Goods are requested for the code that ProductType maps from the label "推荐".
            // Exceptions from either request are printed and do not stop the splash.
            Analytics.requestGoods(ProductType.codeOfLabel("推荐"), new SplashResultCallback(this));

            //记录开启app 的时间戳
            String name = getPackageName();
            SharedPreferences sharedPreferences = getSharedPreferences(name, Context.MODE_PRIVATE);
            // isAppFirst is true when the package-named preferences already hold "firstapp", so
            // putPreference is called only on a launch that finds the key absent.
            boolean isAppFirst = sharedPreferences != null && sharedPreferences.contains("firstapp");
            if (!isAppFirst){
                Analytics.putPreference(this,"firstapp",System.currentTimeMillis());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void startCountdown() {
        // bindUntilEvent(DESTROY) disposes the countdown when the activity is destroyed, so the
        // timer callback cannot run after that.
        ScreenUtils.countdown(3, new SplashTimerCallback(this))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe();
    }

    /**
     * 页面跳转
     */
    public final void navigateToHome() {
        Intent intent = new Intent(this, HomeActivity.class);
        // NEW_TASK with CLEAR_TASK clears the whole task before HomeActivity starts, so going back
        // from home does not return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("prev_data", prevData);
        startActivity(intent);
        finish();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void setFullScreen() {
        try {
            View decorView = getWindow().getDecorView();
            if (decorView == null) {
                return;
            }
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                decorView.setSystemUiVisibility(uiOptions);
            }
            getSupportActionBar().hide();
        } catch (Exception e) {

        }
    }

    // accessors used by the splash callbacks
    public static String setPrevData(SplashActivity activity, String prevData) {
        activity.prevData = prevData;
        return prevData;
    }

    public static void startCountdownFor(SplashActivity activity) {
        activity.startCountdown();
    }

    public static void navigateToHomeFor(SplashActivity activity) {
        activity.navigateToHome();
    }
}
