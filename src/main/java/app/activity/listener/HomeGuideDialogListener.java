/*
 * Reacts to the home guide dialog: confirming opens H5PageActivity with title and link extras and
 * reports analytics event 4, while closing and showing do nothing.
 */
package app.activity.listener;

import app.analytics.Analytics;

import android.content.Intent;

import com.zaldavo.xxdaq.main.activity.H5PageActivity;
import com.zaldavo.xxdaq.main.activity.HomeActivity;

import app.widget.popup.CouponDialogCallback;

public class HomeGuideDialogListener implements CouponDialogCallback {

    public final HomeActivity activity;

    public HomeGuideDialogListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {

    }

    @Override
    public void onConfirm() {
        var intent = new Intent(activity.getApplicationContext(), H5PageActivity.class);
        intent.putExtra("title", "使用攻略");
        intent.putExtra("link", "https://mall.example/searchHelp");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        // Reporting follows startActivity, so an exception from starting the page skips the event.
        Analytics.reportEvent(activity.getApplicationContext(), 4);
    }

    @Override
    public void onShow() {

    }
}
