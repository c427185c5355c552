/*
 * Reduces a ware result to its shop name for one expected item id. A bean whose sid equals sid
 * gives onName with its sname. A mismatch, a null bean, an empty name or an incoming onEmpty each
 * give onEmpty.
 */
package app.ware.callback;

import android.text.TextUtils;

import com.zaldavo.core.bean.WareBean;

import helper.strings.StringHelper;
import app.net.callback.WareCallback;

public final class SidMatchCallback extends WareCallback {

    public final String sid;
    public final WareCallback callback;

    public SidMatchCallback(String sid, WareCallback callback) {
        this.sid = sid;
        this.callback = callback;
    }

    @Override
    public void onWare(WareBean bean) {
        // bean.getSid() must be non-null. For example, with sid 123 and a bean whose sid is 123
        // and whose sname is not empty, onName gets that name.
        if (bean != null && bean.getSid().equals(sid)) {
            String sname = bean.getSname();
            if (TextUtils.isEmpty(sname)) {
                if (callback != null) {
                    callback.onEmpty();
                }
                return;
            }

            if (callback != null) {
                callback.onName(sname);
            }
            StringHelper.discardConcatStr("---------------7:", sname);
            return;
        }
        if (callback != null) {
            callback.onEmpty();
        }
    }

    @Override
    public void onEmpty() {
        if (callback != null) {
            callback.onEmpty();
        }
    }

}
