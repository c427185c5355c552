/*
 * Handles a search dialog's show, close and confirm events for one fixed keyword. Each event logs
 * an analytics dialog event. Confirm also cancels the dialog's popup when there is one, then opens
 * the search screen with that keyword.
 */
package app.activity.listener;

import app.analytics.Analytics;

import android.content.Intent;

import com.zaldavo.xxdaq.main.activity.BaseActivity;
import com.zaldavo.xxdaq.main.activity.SearchActivity;

import app.dialog.SearchDialog;

import app.widget.popup.CouponDialogCallback;

public class SearchDialogListener implements CouponDialogCallback {
    public final BaseActivity activity;
    public final SearchDialog dialog;
    public final String keyword;

    public SearchDialogListener(BaseActivity activity, SearchDialog dialog, String keyword) {
        this.activity = activity;
        this.dialog = dialog;
        this.keyword = keyword;
    }

    @Override
    public void onShow() {
        Analytics.logDialogEvent(activity.getApplicationContext(), 1);
    }

    @Override
    public void onClose() {
        Analytics.logDialogEvent(activity.getApplicationContext(), 5);
    }

    @Override
    public void onConfirm() {
        // popup can be null, so it is checked before cancelling; the event log and the search
        // launch run either way.
        if (dialog.popup != null) {
            dialog.popup.cancel();
        }
        Analytics.logDialogEvent(activity.getApplicationContext(), 3);
        Intent intent = new Intent();
        // The application context only sets the target component here; the intent is started from
        // the activity itself.
        intent.setClass(activity.getApplicationContext(), SearchActivity.class);
        intent.putExtra("keyword", keyword);
        activity.startActivity(intent);
    }
}
