/*
 * Shows a promoted Taobao page in a WebView, with the url and title taken from the launching
 * intent. Setup runs through the BaseActivity hooks: initData reads the extras and the icon size,
 * and initView sizes the back button, hides the zoom buttons, turns on JavaScript and loads the
 * page. The view fields must already be filled by the matching view binding.
 * TaobaoActiveWebViewClient handles page navigation. openTaobao hands an intent to the Taobao
 * app's browser activity, or opens the market page when that package is missing.
 */
package com.zaldavo.xxdaq.main.activity;

import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ZoomButtonsController;
import android.widget.ZoomControls;

import com.zaldavo.xxdaq.R;

import app.shop.main.activity.listener.TaobaoActiveWebViewClient;

import app.shop.core.util.ScreenUtils;

import java.lang.reflect.Field;

public class TaobaoActiveActivity extends BaseActivity {
    public int iconSize;

    /**
     * These are only defaults: initData overwrites both with the intent extras, which are null
     * when absent, so a missing "title" leaves the title view empty.
     */
    public String url="";
    public String title="精品推荐";

    public ImageView mBack;
    public TextView mTitle;
    public WebView mWebView;

    /**
     * Created with this activity at construction time, but attached to the WebView only at the end
     * of initView.
     */
    public WebViewClient webViewClient=new TaobaoActiveWebViewClient(this);

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Later getIntent calls see the newest intent, but nothing here reloads the page with it.
        setIntent(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_taobao_active;
    }

    @Override
    public void initAdapter() {

    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if(intent!=null){
            url=intent.getStringExtra("url");
            title=intent.getStringExtra("title");
        }

        // The launcher icon size in pixels sets the back button size, so it must be read before
        // initView runs.
        iconSize=(int)getResources().getDimension(android.R.dimen.app_icon_size);

    }

    @Override
    public void initView() {
        // The back button is a square one third of the icon size: 144 px gives 48 by 48, with
        // fixed margins of 50 px on the left and 40 px above and below.
        RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(iconSize/3,iconSize/3);
        params.setMargins(50,40,0,40);
        mBack.setLayoutParams(params);

        mTitle.setText(title);
        try {
            // Installs a new zoom controller with no child controls in the WebView's private
            // field, so no zoom buttons can appear; any reflection failure leaves the WebView
            // unchanged.
            Field field = WebView.class.getDeclaredField("mZoomButtonsController");
            field.setAccessible(true);
            ZoomButtonsController mZoomButtonsController = new ZoomButtonsController(mWebView);
            ((ZoomControls) mZoomButtonsController.getZoomControls()).removeAllViews();
            field.set(mWebView, mZoomButtonsController);
        } catch (Exception e) {
            // zoom controller could not be replaced; keep the default one
        }
        WebSettings webSettings = mWebView.getSettings();
		webSettings.setUseWideViewPort(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(true);

        mWebView.loadUrl(url);
        mWebView.setWebViewClient(webViewClient);

    }

    public void onClick(View view){
        onBackPressed();
    }

    public final void openTaobao(Intent intent){
        // Without the Taobao package the given intent is never started; the user goes to its
        // market page, and the toast appears only if opening the market throws.
        if(!ScreenUtils.isAppInstalled(this, "com.taobao.taobao")){
            try {
                ScreenUtils.openMarket(this,"com.taobao.taobao");

            } catch (Exception e) {
                e.printStackTrace();
                ScreenUtils.showToast( "手机淘宝未安装");
            }
            return;
        }
        if(intent==null){return;}
        // Runs Taobao's browser activity in a new, cleared task, keeping the caller's intent data
        // and extras and adding a "device" extra.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClassName("com.taobao.taobao", "com.taobao.browser.BrowserActivity");
        intent.putExtra("device","android");
        startActivity(intent);
    }

    /**
     * Static route to the instance method, for code that holds only the activity reference.
     */
    public static void launchTaobao(TaobaoActiveActivity target, Intent intent) {
        target.openTaobao(intent);
    }

}
