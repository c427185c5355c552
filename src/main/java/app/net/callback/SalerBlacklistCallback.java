/*
 * Stores the seller blacklist text from a successful response under the key saler_blist through
 * Analytics.save. An empty payload writes nothing, and failures are ignored.
 */
package app.net.callback;

import android.text.TextUtils;

import com.zaldavo.core.CoreApplication;

import helper.strings.StringHelper;
import app.analytics.Analytics;

public final  class SalerBlacklistCallback extends BaseApiCallback {

    @Override
    public void onSuccess(String result) {
        if (TextUtils.isEmpty(result)) {
            return;
        }
        StringHelper.discardConcatStr("saler black list:", result);

        Analytics.save(CoreApplication.appContext, "saler_blist", result);
    }
}
