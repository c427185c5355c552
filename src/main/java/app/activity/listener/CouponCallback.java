/*
 * Decides what to do with a looked-up ware based on its coupon amount. The activity is sent to a
 * dialog, a detail load or an item fetch.
 */
package app.activity.listener;

import app.analytics.Analytics;

import android.content.ClipData;
import android.text.TextUtils;

import com.zaldavo.core.bean.WareBean;
import com.zaldavo.xxdaq.main.activity.BaseActivity;

import app.net.callback.WareCallback;
import helper.strings.StringHelper;

public class CouponCallback extends WareCallback {
    public final BaseActivity activity;
    public final String couponCode;

    public CouponCallback(BaseActivity activity, String couponCode) {
        this.activity = activity;
        this.couponCode = couponCode;
    }

    @Override
    public void onWare(WareBean bean) {
        StringHelper.newBuilder("-----------------onSuccess:查询优惠券成功:coupon=").append(bean.getCoupon()).toString();
        // A coupon of 0 or less shows the dialog when couponCode is non-empty and otherwise loads
        // the detail. Any positive coupon fetches the item.
        if ( bean.getCoupon() <= 0 ) {
            if (!TextUtils.isEmpty(couponCode)) {
                BaseActivity.showDialogFor(activity, couponCode);
            } else {
                BaseActivity.loadDetailFor(activity, bean);
            }
        } else {
            BaseActivity.fetchItemFor(activity, bean);
        }
    }

    @Override
    public void onEmpty() {
        // Runs before clipboardManager is read; the primary clip is then replaced with a new
        // plain-text clip.
        Analytics.initWithToast(activity.getApplicationContext());
        Analytics.clipboardManager.setPrimaryClip(ClipData.newPlainText(null, ""));
    }
}
