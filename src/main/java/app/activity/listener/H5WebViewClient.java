/*
 * Drives H5PageActivity's web page. It advances the activity's shared progress field as the page
 * and its resources load, and hides the loading views shortly after the page finishes. It stops
 * loads that hit SSL errors, and it sends links with non-web schemes to other apps through intents
 * instead of loading them in the WebView.
 */
package app.activity.listener;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.RequiresApi;

import com.zaldavo.xxdaq.main.activity.H5PageActivity;

import app.shop.core.util.ScreenUtils;
import com.trello.rxlifecycle3.android.ActivityEvent;

public class H5WebViewClient extends WebViewClient
{

    public final H5PageActivity activity;

    public H5WebViewClient(H5PageActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
        // Each resource adds a small random step, but only while progress is at most 90. For
        // example, 89 plus 4 gives 93, and later resources then add nothing, which leaves the jump
        // to 100 for onPageFinished.
        if (activity.progress <= 90) {
            activity.progress += ScreenUtils.randomInt(1, 5);
            activity.resetProgress();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.progress = 100;
        activity.resetProgress();
        // Binding to DESTROY disposes the countdown if the activity is destroyed, so the hide step
        // is skipped then.
        ScreenUtils.countdown(2, new H5LoadEndCallback(this)).compose(activity.bindUntilEvent(ActivityEvent.DESTROY)).subscribe();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // This adds to the current value without the 90 cap and writes the bar directly rather
        // than through resetProgress.
        activity.progress += ScreenUtils.randomInt(1, 5);
        activity.mProgressBar.setProgress(activity.progress);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling the handler stops the load on any SSL error instead of proceeding.
        handler.cancel();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        try {
            var url = request.getUrl();
            // Any scheme containing "http" falls through. A null scheme throws here, and the catch
            // then swallows the navigation.
            if (!url.getScheme().contains("http")) {
                var in = new Intent(Intent.ACTION_VIEW, url);
                in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                in.putExtra("device", "");
                activity.startActivity(in);
                return true;
            }
        } catch (Exception expt) {
            expt.printStackTrace();
            return true;
        }
        // The framework's default forwards to the String overload below, so web links end up
        // loaded there by view.loadUrl.
        return super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        try {
            if (!url.startsWith("http")) {
                var in = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                // a page must not pick an explicit target inside the app
                in.setComponent(null);
                in.setSelector(null);
                in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                in.putExtra("device", "");
                activity.startActivity(in);
                return true;
            }
            // The URL is loaded here, so the WebView is told it is handled.
            view.loadUrl(url);
        } catch (Exception expt) {
            // A parse error, or no activity to handle the intent, lands here; returning true drops
            // the link instead of letting the WebView load it.
            expt.printStackTrace();
            return true;
        }
        return true;
    }
}
