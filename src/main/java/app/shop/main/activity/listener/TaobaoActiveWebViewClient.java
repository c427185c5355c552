/*
 * Decides for each URL whether the WebView loads it itself or hands it to
 * TaobaoActiveActivity.launchTaobao as a view intent. A certificate error stops the load.
 */
package app.shop.main.activity.listener;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zaldavo.xxdaq.main.activity.TaobaoActiveActivity;

/**
 * Keeps the promotion page in the WebView and hands item pages and app links to Taobao.
 */
public class TaobaoActiveWebViewClient extends WebViewClient {
    public final TaobaoActiveActivity activity;

    public TaobaoActiveWebViewClient(TaobaoActiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("http") && !url.contains("item.htm")) {
            return false;
        }
        TaobaoActiveActivity.launchTaobao(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        // Returning true keeps the WebView from also loading the URL.
        return true;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
    }
}
