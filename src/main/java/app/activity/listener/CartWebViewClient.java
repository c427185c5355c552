/*
 * Web client for the cart WebView. It lets every URL load in place and cancels loads that hit SSL
 * errors. When a detail page with an id parameter starts loading, it flags the activity as
 * navigable and saves that id on it.
 */
package app.activity.listener;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zaldavo.xxdaq.main.activity.MyCartsActivity;

public class CartWebViewClient extends WebViewClient {
    public final MyCartsActivity activity;

    public CartWebViewClient(MyCartsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Returning false means the WebView loads the request itself instead of handing it to the
        // app.
        return false;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // cancel() stops the load on any certificate error, and no path proceeds past it.
        handler.cancel();
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Remember the item id when a Tmall detail page is opened
        if (url.startsWith("https://detail.m.tmall.com") && url.contains("id=")) {
            MyCartsActivity.setWebNavigable(activity, true);
            try {
                // For a URL ending in ?id=123&x=1, this split gives 123&x=1, and the next split
                // keeps 123.
                String id = url.split("id=")[1];
                if (!TextUtils.isEmpty(id)) {
                    MyCartsActivity.setSid(activity, id.split("&")[0]);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }
}
