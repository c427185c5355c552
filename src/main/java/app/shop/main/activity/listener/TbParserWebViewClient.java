/*
 * Lets the WebView follow the http and https redirects of a short link until one lands on another
 * scheme. That URL is started as a view intent in a new task, and the activity finishes. Each
 * finished page hides the activity's loading view.
 */
package app.shop.main.activity.listener;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zaldavo.xxdaq.main.activity.TbParserActivity;

/**
 * Follows a short link in the WebView; the app link it resolves to is opened and the screen ends.
 */
public class TbParserWebViewClient extends WebViewClient {
    public final TbParserActivity activity;

    public TbParserWebViewClient(TbParserActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("http")) {
            return false;
        }
        // A failed start, such as no app handling the scheme, is only logged, and the activity
        // still finishes below.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.finish();
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.hideLoading();
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // On a certificate error the load is cancelled, so the page never shows.
        handler.cancel();
    }
}
