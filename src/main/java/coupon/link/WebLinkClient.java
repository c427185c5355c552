/*
 * Opens a product link through the Taobao app, converting the link first when needed. openLink
 * checks that the app is installed, loads relationUrl directly when it already holds
 * "&relationId=", and otherwise asks Analytics.convertLink, whose CouponLinkTask calls back into
 * loadUrlInWebView. That method builds a fresh WebView with this client attached. Inside it, http
 * and https navigations stay in the WebView, while any other scheme is sent as an intent to the
 * Taobao app; the callback then gets onFailed, followed by onRelation with the ids found in that
 * URL.
 */
package coupon.link;

import app.analytics.Analytics;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.KeyEvent;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ZoomButtonsController;
import android.widget.ZoomControls;

import androidx.annotation.Nullable;

import app.shop.core.util.ScreenUtils;

import java.lang.reflect.Field;

public class WebLinkClient extends WebViewClient {

    public Context context;
    public String url;
    /**
     * Link loaded as-is when it already contains a relationId, and the fallback that
     * CouponLinkTask loads when conversion fails.
     */
    public String relationUrl;
    /**
     * May be null; each use checks for it first.
     */
    public RelationCallback callback;

    public void openLink(int linkMode) {
        boolean ok = true;
        try {
            // When the app is missing, a toast is shown and the market page opened, and nothing is
            // loaded.
            if (!ScreenUtils.isAppInstalled(context, "com.taobao.taobao")) {
                ok = false;
                ScreenUtils.showToast("请先安装手机淘宝App");
                ScreenUtils.openAppMarket(context, "com.taobao.taobao");
            }
            if (!ok) return;

            // relationUrl must be non-null here; a null throws inside the try and is only printed.
            if(relationUrl.contains("&relationId=")) {
                loadUrlInWebView(relationUrl);
                return;
            }

            // linkMode is passed on to CouponLinkTask, which uses it to choose between the two
            // converted links.
            Analytics.convertLink(1, url, new CouponLinkTask(this, linkMode));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public WebLinkClient(Context context, String url, String relationUrl,
                         RelationCallback callback) {
        this.context = context;
        this.url = url;
        this.relationUrl = relationUrl;
        this.callback = callback;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Web links are loaded in the same WebView and consumed, so a chain of redirects continues
        // until a non-web scheme appears.
        if (url.startsWith("http://") || url.startsWith("https://")) {
            view.loadUrl(url);
            return true;
        }

        String orig = "[Parser.class]跳转:\n" + url;

        // other schemes are handed over to the Taobao app
        Uri uri = Uri.parse(url);
        Intent intent = new Intent("com.taobao.open.intent.action.GETWAY", uri);
        // FLAG_ACTIVITY_NEW_TASK allows starting from a non-Activity context, and
        // FLAG_ACTIVITY_CLEAR_TASK clears the target task first.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);

        // For every non-web URL, onFailed fires before onRelation.
        if (callback != null) {
            callback.onFailed();
        }

        String relationId = Analytics.decode("P54TbqJRYpRiVA");
        // Takes the 8 characters after "&appkey=", fewer where the URL ends first; empty without
        // that key.
        String appKey = after(url, "&appkey=", 0, 8);
        // State 0 means the URL holds a relationId other than the expected one, and relationKey
        // carries what was found. State 1 means the URL has none or has the expected one, and
        // relationKey is empty.
        if (url.contains("relationId") && !url.contains(relationId)) {
            // Skips 3 characters after "relationId", such as "%3D" or "=12", and then takes 10
            // characters, fewer where the URL ends first.
            String relationKey = after(url, "relationId", 3, 13);
            if (callback != null)
                callback.onRelation(url, relationId, relationKey, appKey, 0);
        } else {
            if (callback != null)
                callback.onRelation(url, relationId, "", appKey, 1);
        }

        return true;
    }

    /** Characters from..to of what follows the first key in url, cut where it ends; "" without the key. */
    static String after(String url, String key, int from, int to) {
        // split treats key as a regular expression and drops trailing empty strings, so a key at
        // the very end yields one part and returns "". For example, after("a&appkey=12345678&b",
        // "&appkey=", 0, 8) splits off "12345678&b" and returns "12345678".
        String[] parts = url.split(key);
        if (parts.length < 2) {
            return "";
        }
        // Math.min keeps both ends in range: with parts[1] equal to "ab" and bounds 3..13, both
        // ends clamp to 2 and the result is "".
        return parts[1].substring(Math.min(from, parts[1].length()), Math.min(to, parts[1].length()));
    }

    public void loadUrlInWebView(String url) {
        // Each call creates a new WebView and keeps it in the webView field; the previous one is
        // destroyed.
        if (webView != null) {
            webView.destroy();
        }
        WebView mWebView = this.webView = new WebView(this.context);
        Field field;
        try {
            // Reflection swaps in a ZoomButtonsController whose controls are emptied, so the
            // built-in zoom enabled below shows no buttons. Where the field does not exist, the
            // catch keeps the default controls.
            field = WebView.class.getDeclaredField("mZoomButtonsController");
            field.setAccessible(true);
            ZoomButtonsController mZoomButtonsController = new ZoomButtonsController(mWebView);
            ZoomControls zoomControls = (ZoomControls) mZoomButtonsController.getZoomControls();
            zoomControls.removeAllViews();
            field.set(mWebView, mZoomButtonsController);
        } catch (Exception e) {
            //ZoomControls will appear
        }
        //支持javascript
        mWebView.getSettings().setJavaScriptEnabled(true);
        // 不支持缩放
        mWebView.getSettings().setSupportZoom(false);
        // 设置出现缩放工具
        mWebView.getSettings().setBuiltInZoomControls(true);
        //扩大比例的缩放
        mWebView.getSettings().setUseWideViewPort(true);
        //自适应屏幕
        mWebView.getSettings().setLoadWithOverviewMode(true);

        mWebView.loadUrl(url);
        mWebView.setWebViewClient(this);
    }

    /**
     * Static accessor that CouponLinkTask uses to get the fallback link.
     */
    public static String getRelationUrl(WebLinkClient client) {
        return client.relationUrl;
    }

    /**
     * Opens url directly in the Taobao app's browser activity. Any failure, including the app
     * being absent, is printed and otherwise ignored.
     */
    public static void openInTaobao(Context context, String url) {
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setClassName("com.taobao.taobao", "com.taobao.browser.BrowserActivity");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("is_refund_order_url", false);
            intent.putExtra("alloweWebViewHistoryBack", true);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives what shouldOverrideUrlLoading finds in a non-web URL: orig is the full URL, and
     * state is the 0 or 1 chosen there.
     */
    public abstract static class RelationCallback {
        public abstract void onRelation(String orig, String relationId, String relationKey, String appKey, int state);

        public abstract void onFailed();
    }

    /**
     * Current WebView; it is null until the first loadUrlInWebView call, and each later call
     * destroys and replaces it.
     */
    public WebView webView;

    @Override
    public void onPageStarted(WebView view, String urlOnPageStarted, Bitmap favicon) {
        super.onPageStarted(view, urlOnPageStarted, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
    }

    @Override
    public void onReceivedLoginRequest(WebView view, String realm,
                                       @Nullable String account, String args) {
        super.onReceivedLoginRequest(view, realm, account, args);
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
    }

    @Override
    public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
        return super.shouldOverrideKeyEvent(view, event);
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError sslError) {
        // Any SSL certificate error cancels the load instead of proceeding.
        handler.cancel();
    }
}
