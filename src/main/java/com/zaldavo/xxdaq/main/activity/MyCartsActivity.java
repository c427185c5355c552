package com.zaldavo.xxdaq.main.activity;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.zaldavo.xxdaq.R;

import app.activity.listener.CartTradeCallback;
import app.activity.listener.CartWebChromeClient;
import app.activity.listener.CartWebViewClient;

/**
 * The Taobao cart in a WebView. Once a Tmall ware is opened from it, the coupon button looks that
 * ware up and back returns to the cart.
 */
public class MyCartsActivity extends BaseActivity {

    public ImageView mBack;
    public TextView mCoupon;
    public WebView mWebView;

    /**
     * Set while a ware page opened from the cart is shown.
     */
    public boolean webNavigable;
    /**
     * Item id of the ware page currently shown, used by the coupon button.
     */
    public String sid;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_carts;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        // JavaScript is enabled before the cart page is opened in this WebView.
        mWebView.getSettings().setJavaScriptEnabled(true);
        AlibcTrade.openByUrl(this, "https://h5.m.taobao.com/mlapp/cart.html", mWebView,
                new CartWebViewClient(this), new CartWebChromeClient(this), new CartTradeCallback(this));
    }

    public void onClick(View view) {
        if (view.getId() == R.id.carts_coupon) {
            // Does nothing until a ware page has set webNavigable and a non-empty sid.
            if (webNavigable && !TextUtils.isEmpty(sid)) lookUpCoupon(sid);
        } else if (webNavigable && mWebView.canGoBack()) {
            // Cleared before going back, so the next back press finishes the screen unless another
            // ware page is opened.
            webNavigable = false;
            mWebView.goBack();
        } else {
            finish();
        }
    }

    public static boolean setWebNavigable(MyCartsActivity activity, boolean webNavigable) {
        activity.webNavigable = webNavigable;
        return webNavigable;
    }

    public static String setSid(MyCartsActivity activity, String sid) {
        activity.sid = sid;
        return sid;
    }
}
