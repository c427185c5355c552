/*
 * Shows a web page in a WebView under a header with a back button, a title and a refresh button,
 * plus a loading overlay. initData reads the page title and address from the launching Intent and
 * reads the platform icon size. initView then sizes the header icons and the loading spinner from
 * that size, hides the zoom buttons, configures the WebView and loads the address. onClick handles
 * the back and refresh views, and resetProgress pushes the shared progress value to the progress
 * bar. initData has to run before initView, because the sizing and the page load use the values it
 * sets.
 */
package com.zaldavo.xxdaq.main.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ZoomButtonsController;
import android.widget.ZoomControls;

import com.github.ybq.android.spinkit.SpinKitView;
import com.zaldavo.xxdaq.R;

import app.activity.listener.H5WebViewClient;

import java.lang.reflect.Field;

public class H5PageActivity extends BaseActivity {

    public ImageView mBack;

    public TextView mTitle;

    public ImageView mRefresh;

    public ProgressBar mProgressBar;

    public WebView mWebView;

    public FrameLayout mRefreshLayout;

    public SpinKitView mLoadingView;

    public int iconSize;
    /**
     * Starting value for the progress bar; onClick sets it back to 5 before it calls
     * resetProgress.
     */
    public int progress = 5;

    public String link;
    public String title;

    /**
     * Created with this activity when the fields are initialised, and installed on the WebView at
     * the end of initView.
     */
    public WebViewClient webViewClient = new H5WebViewClient(H5PageActivity.this);

    @Override
    public int getLayoutId() {
        return R.layout.activity_h5;
    }

    @Override
    public void initAdapter() {
    }

    @Override
    public void initData() {
        // getDimension returns pixels and the cast truncates, so an icon size of 144.0 px gives
        // header icons of 48 by 48 below.
        iconSize = (int) getResources().getDimension(android.R.dimen.app_icon_size);
        Intent intent = getIntent();
        if (intent != null) {
            // Each extra is read only if it is present, so a missing title or link leaves that
            // field null.
            if (intent.hasExtra("title")) {
                title = intent.getStringExtra("title");
            }
            if (intent.hasExtra("link")) {
                link = intent.getStringExtra("link");
            }
        }
    }

    @Override
    public void initView() {
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams((iconSize / 3), (iconSize / 3));
        backParams.setMargins(50, 40, 0, 40);
        backParams.addRule(RelativeLayout.CENTER_VERTICAL);
        mBack.setLayoutParams(backParams);
        mTitle.setText(title);
        RelativeLayout.LayoutParams reParams = new RelativeLayout.LayoutParams((iconSize / 3), (iconSize / 3));
        reParams.setMargins(0, 40, 50, 40);
        reParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        reParams.addRule(RelativeLayout.CENTER_VERTICAL);
        mRefresh.setLayoutParams(reParams);

        GradientDrawable gradientDrawable = new GradientDrawable();
        // This is an ARGB string, so the overlay is translucent black with rounded corners.
        gradientDrawable.setColor(Color.parseColor("#70000000"));
        gradientDrawable.setCornerRadius(10);
        mRefreshLayout.setBackground(gradientDrawable);

        // The spinner takes the full icon size, three times the size of the header icons.
        LinearLayout.LayoutParams loadingParams = new LinearLayout.LayoutParams(iconSize, iconSize);
        loadingParams.gravity = Gravity.CENTER_HORIZONTAL;
        loadingParams.setMargins(iconSize / 2, 30, iconSize / 2, 0);
        mLoadingView.setLayoutParams(loadingParams);

        // Swap in a zoom controller whose controls are emptied, so no zoom buttons show
        try {
            // The field is looked up by its private name; if it does not exist on the running
            // platform, the exception is swallowed and the WebView keeps its own controller.
            Field field = WebView.class.getDeclaredField("mZoomButtonsController");
            field.setAccessible(true);
            ZoomButtonsController mZoomButtonsController = new ZoomButtonsController(mWebView);
            ((ZoomControls) mZoomButtonsController.getZoomControls()).removeAllViews();
            field.set(mWebView, mZoomButtonsController);
        } catch (Exception e) {
        }

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(true);

        mWebView.loadUrl(link);
        mWebView.setWebViewClient(webViewClient);
    }

    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.h5_back:
                    finish();
                    break;
                case R.id.refresh:
                    // Refresh puts the bar back to its starting value and shows the bar and
                    // overlay before reloading, and it reloads only when a link was supplied.
                    progress = 5;
                    resetProgress();
                    mProgressBar.setVisibility(View.VISIBLE);
                    mRefreshLayout.setVisibility(View.VISIBLE);
                    if (mWebView != null && !TextUtils.isEmpty(link)) {
                        mWebView.loadUrl(link);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void resetProgress() {
        // Guards against calls made after the binding has nulled the view fields.
        if (mProgressBar != null) {
            mProgressBar.setProgress(progress);
        }
    }

}
