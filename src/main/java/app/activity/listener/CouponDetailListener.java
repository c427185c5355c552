/*
 * Handles a coupon dialog's show, close and confirm events for one ware. Each event logs a dialog
 * analytics event with its own code, using the owner's activity as the context. Confirm also
 * dismisses the dialog and then opens the detail screen for the ware.
 */
package app.activity.listener;

import app.analytics.Analytics;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.zaldavo.core.bean.WareBean;
import com.zaldavo.xxdaq.main.activity.DetailActivity;

import app.dialog.CouponDialog;

import app.widget.popup.CouponDialogCallback;

public class CouponDetailListener implements CouponDialogCallback {
    public final WareClickCallback owner;
    public final CouponDialog dialog;
    public final WareBean ware;

    public CouponDetailListener(WareClickCallback owner, CouponDialog dialog, WareBean ware) {
        this.owner = owner;
        this.dialog = dialog;
        this.ware = ware;
    }

    @Override
    public void onShow() {
        Analytics.logDialogEvent(owner.activity.getApplicationContext(), 0);
    }

    @Override
    public void onClose() {
        Analytics.logDialogEvent(owner.activity.getApplicationContext(), 4);
    }

    @Override
    public void onConfirm() {
        Analytics.logDialogEvent(owner.activity.getApplicationContext(), 2);
        // The dialog is dismissed before the launch is tried, so it is gone even if starting the
        // detail screen fails.
        dialog.dismiss();
        try {
            Intent intent = new Intent(owner.activity, DetailActivity.class);
            // The ware is passed as a fastjson string under the "data" extra, not as a parcelable
            // object.
            intent.putExtra("data", JSON.toJSONString(ware));
            owner.activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
