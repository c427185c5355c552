// Stands in for AlibcTrade of the Alibaba Baichuan trade SDK: it opens a Taobao page in the caller's
// WebView. No trade can be made here, so the callback only ever hears a failure.
package com.alibaba.baichuan.android.trade;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;

public class AlibcTrade {

    public static void openByUrl(Activity activity, String url, WebView webView, WebViewClient client,
                                 WebChromeClient chromeClient, AlibcTradeCallback callback) {
        webView.setWebViewClient(client);
        webView.setWebChromeClient(chromeClient);
        webView.loadUrl(url);
        callback.onFailure(-1, "no trade service");
    }
}
