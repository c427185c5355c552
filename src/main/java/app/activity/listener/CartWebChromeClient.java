/*
 * Chrome client for the cart WebView. It keeps the default WebChromeClient handling for windows,
 * JavaScript dialogs and custom views by calling super in each of those overrides. A few callbacks
 * also build a labelled string from the icon, progress, title or console text, but the result is
 * not kept or shown. The activity passed to the constructor is not stored.
 */
package app.activity.listener;

import android.graphics.Bitmap;
import android.os.Message;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.zaldavo.xxdaq.main.activity.MyCartsActivity;

import helper.strings.StringHelper;

public class CartWebChromeClient extends WebChromeClient {
    public CartWebChromeClient(MyCartsActivity activity) {
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        // The default returns false, so page requests for a new window do not open one.
        return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        super.onReceivedIcon(view, icon);
        StringHelper.discardConcat("onReceivedIcon:", icon);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // Returning super's result leaves alerts, confirms and prompts to the WebView's default
        // dialog handling.
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        return super.onJsBeforeUnload(view, url, message, result);
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        return super.onJsConfirm(view, url, message, result);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        String progressText = "onProgressChanged:" + newProgress;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        StringHelper.discardConcatStr("onReceivedTitle:", title);
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        super.onShowCustomView(view, callback);
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage message) {
        // The console text is read before super runs, and super's return value decides whether the
        // message counts as handled.
        StringHelper.newBuilder("onConsoleMessage:").append(message.message()).toString();
        return super.onConsoleMessage(message);
    }

}
