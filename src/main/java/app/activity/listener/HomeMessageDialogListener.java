/*
 * Handles the dialog HomeActivity shows for one MessageBean. Showing and closing report analytics
 * with the message sid, and closing also finishes the activity. Confirming opens the message's
 * link through WebLinkClient with the activity's relation callback.
 */
package app.activity.listener;

import app.analytics.Analytics;

import android.text.TextUtils;

import com.zaldavo.core.bean.MessageBean;
import com.zaldavo.xxdaq.main.activity.HomeActivity;

import coupon.link.WebLinkClient;
import app.widget.popup.CouponDialogCallback;

public class HomeMessageDialogListener implements CouponDialogCallback {

    public final HomeActivity activity;
    public final MessageBean message;

    public HomeMessageDialogListener(HomeActivity activity, MessageBean message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onClose() {
        Analytics.reportMessage(activity.getApplicationContext(), 2, message.getSid());
        Analytics.reportAction(activity.getApplicationContext(), 1);
        activity.finish();
    }

    @Override
    public void onConfirm() {
        // Only mtype 0 or 1 opens anything; for any other type, confirming has no effect.
        if (message.getMtype() == 0 || message.getMtype() == 1) {
            WebLinkClient webLinkClient;
            var type = 1;
            // cllink wins and is opened with type 0. Without it, sllink is used with type 1, and
            // with neither link the method returns without opening anything.
            if (!TextUtils.isEmpty(message.getCllink())) {
                type = 0;
                webLinkClient = new WebLinkClient(activity, message.getSid(), message.getCllink(), HomeActivity.getRelationCallback(activity));
            } else {
                if (TextUtils.isEmpty(message.getSllink())) {
                    return;
                }
                webLinkClient = new WebLinkClient(activity, message.getSid(), message.getSllink(), HomeActivity.getRelationCallback(activity));
            }
            webLinkClient.openLink(type);
        }
    }

    @Override
    public void onShow() {
        Analytics.reportMessage(activity.getApplicationContext(), 0, message.getSid());
    }
}
