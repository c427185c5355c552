/*
 * Forwards onWare and onEmpty to a delegate and turns a null bean into onEmpty. Other
 * notifications, such as onWares, onTotal and onName, stop here, and a null delegate drops
 * everything.
 */
package app.ware.callback;

import com.zaldavo.core.bean.WareBean;

import app.net.callback.WareCallback;

public final  class OptionalWareCallback extends WareCallback {

    public final WareCallback delegate;

    public OptionalWareCallback(WareCallback callback) {
        this.delegate = callback;
    }

    @Override
    public void onEmpty() {
        if (delegate != null) {
            delegate.onEmpty();
        }
    }

    @Override
    public void onWare(WareBean bean) {
        if (bean == null) {
            if (delegate != null) {
                delegate.onEmpty();
            }
            return;
        }

        if (delegate != null) {
            delegate.onWare(bean);
        }
    }
}
