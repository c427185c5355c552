/*
 * Loads a Taobao link from the launching intent into a WebView while a loading dialog covers the
 * screen, then starts ScreenUtils.timer with a count of 8 and a TbParserTimerCallback bound to
 * this activity. onCreate fixes the order: bind views, show the dialog, read the url, set up the
 * WebView, start the timer. When the activity stops, the timer subscription ends and onStop
 * dismisses the dialog, so both are torn down together.
 */
package com.zaldavo.xxdaq.main.activity;

import app.analytics.Analytics;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ZoomButtonsController;
import android.widget.ZoomControls;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.zaldavo.xxdaq.R;

import app.dialog.TranslateLoadingDialog;
import app.shop.core.util.ScreenUtils;
import app.activity.listener.TbParserTimerCallback;
import app.shop.main.activity.listener.TbParserWebViewClient;

import java.lang.reflect.Field;

public class TbParserActivity extends RxAppCompatActivity {

    public WebView mWebView;

    public String url;

    public TranslateLoadingDialog loadingHelper;


    public WebViewClient webViewClient = new TbParserWebViewClient(this);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tb_parser);
        Analytics.setStatusBarColor(this, false, R.color.tb_parser_status_color);
        // Must come before initWebView, which uses the mWebView field that the binding fills.
        ButterKnife.bind(this);


        // The dialog shows before the url is checked, so it appears even when the activity then
        // finishes for lack of a url; onStop dismisses it.
        initLoadingHelper();

        parseIntent();
        initWebView();
        // Still runs when initWebView has just called finish, because finish does not return from
        // onCreate; the subscription then ends at STOP.
        requestParse();

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    public void onStop() {
        super.onStop();
        hideLoading();
    }

    /**
     * Dismisses only a dialog that is showing, so repeated onStop calls, or a helper with no
     * popup, do nothing.
     */
    public void hideLoading(){
        if (loadingHelper != null) {
            Dialog dialog = loadingHelper.popup;
            if (dialog != null && dialog.isShowing()) {
                loadingHelper.dismiss();
            }
        }
    }

    public void clearZoomControls(View webView){
        try {
            Field field = WebView.class.getDeclaredField("mZoomButtonsController");
            field.setAccessible(true);
            ZoomButtonsController mZoomButtonsController = new ZoomButtonsController(webView);
            ((ZoomControls) mZoomButtonsController.getZoomControls()).removeAllViews();
            field.set(webView, mZoomButtonsController);
        } catch (Exception e) {
            // zoom controller could not be replaced; keep the default one
        }
    }

    public void initWebView() {
        // With no url the activity closes and the WebView is left unconfigured.
        if(TextUtils.isEmpty(url)){
            finish();
            return;
        }

        clearZoomControls(mWebView);
        WebSettings webSettings = mWebView.getSettings();
		webSettings.setUseWideViewPort(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(true);

        mWebView.loadUrl(url);
        mWebView.setWebViewClient(webViewClient);

    }

    public void initLoadingHelper() {
        loadingHelper = new TranslateLoadingDialog(this);
        loadingHelper.show();
    }

    public void requestParse(){
        // bindUntilEvent(STOP) completes the timer stream when the activity stops, so the callback
        // cannot fire after that.
        ScreenUtils.timer(8, new TbParserTimerCallback(this))
                .compose(bindUntilEvent(ActivityEvent.STOP))
                .subscribe();
    }

    public void parseIntent(){
        Intent intent = getIntent();
        if(intent!=null){
            url=intent.getStringExtra("url");
        }
    }

}
