/*
 * Runs when a ware lookup returns a ware. The ware is checked against the blocked-seller list and
 * a low-price, low-sales rule. A match is only reported as an analytics event and no dialog
 * appears. Otherwise a coupon dialog opens, and its show, confirm-button and dismiss events are
 * routed to a CouponDetailListener. When the lookup finds nothing, a dialog for the stored ware's
 * name is shown instead.
 */
package app.activity.listener;

import app.analytics.Analytics;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.zaldavo.core.R;
import com.zaldavo.core.bean.WareBean;
import com.zaldavo.xxdaq.main.activity.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import app.dialog.CouponDialog;
import app.dialog.DialogClickListener;
import app.dialog.DialogDismissListener;
import app.dialog.DialogShowListener;

import app.net.callback.WareCallback;
import app.shop.core.util.ScreenUtils;

import java.util.Map;

public class WareClickCallback extends WareCallback {
    public final WareBean ware;
    public final BaseActivity activity;

    public WareClickCallback(BaseActivity activity, WareBean ware) {
        this.activity = activity;
        this.ware = ware;
    }

    @Override
    public void onWare(WareBean ware) {

        // The blocked seller ids are stored as a JSON array string; a null or empty array turns
        // the seller check off.
        JSONArray blockIDs = JSON.parseArray(ScreenUtils.getBlockedSalerIds(activity.getApplicationContext()));
        // Blocked seller, or a near-free item with few sales: only report it
        if ((blockIDs != null && blockIDs.size() > 0 &&
                blockIDs.contains(ware.getSalerid()))
                || (Analytics.getFinalPrice(ware.getSprice(), ware.getCoupon()) <= 1 && ware.getSales() <= 20)
        ) {
            // Example: a final price of 0.9 with 15 sales is reported here, while 0.9 with 21
            // sales, or 1.5 with 5 sales, goes on to the dialog.
            Context context = activity.getApplicationContext();
            String sid = ware.getSid();
            String salerId = ware.getSalerid();
            try {
                // Only a non-empty sid and seller id are added to the base params. Any failure
                // while building or sending the event is printed, and the method still returns
                // without a dialog.
                Map<String, String> params = Analytics.getBaseParams(context);
                if (!TextUtils.isEmpty("")) {
                    params.put("category_id", "");
                }
                if (!TextUtils.isEmpty(sid)) {
                    params.put("sid", sid);
                }
                if (!TextUtils.isEmpty(salerId)) {
                    params.put("saler_id", salerId);
                }
                MobclickAgent.onEvent(context, "diantao_error", params);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        CouponDialog dialog = new CouponDialog(activity, ware);
        CouponDetailListener callback = new CouponDetailListener(this, dialog, ware);
        // Listeners are attached only when the dialog has a popup, but show() is called either
        // way.
        if (dialog.popup != null) {
            dialog.popup.setOnShowListener(new DialogShowListener(callback));
            // Only the coup_info_btn click is mapped to the listener's confirm path.
            dialog.popup.setClickListener(R.id.coup_info_btn, new DialogClickListener(callback));
            dialog.popup.setOnDismissListener(new DialogDismissListener(callback));
        }
        dialog.show();
    }

    @Override
    public void onEmpty() {
        // onEmpty uses the ware field, since no ware came back; a blank name shows nothing.
        if (!TextUtils.isEmpty(ware.getSname())) {
            BaseActivity.showDialogFor(activity, ware.getSname());
        }
    }
}
