/*
 * Completes a ware with links and coupon from a known source bean. When the incoming bean has the
 * source's sid, its sllink, cllink and coupon are overwritten with the source's values and the
 * same object is forwarded. Otherwise, and on onEmpty, the wrapped callback gets onEmpty.
 */
package app.ware.callback;

import com.zaldavo.core.bean.WareBean;

import app.net.callback.WareCallback;

public final  class WareMergeCallback extends WareCallback {

    public final WareCallback callback;
    public final WareBean source;

    public WareMergeCallback(WareBean bean, WareCallback callback) {
        this.source = bean;
        this.callback = callback;
    }

    @Override
    public void onWare(WareBean bean) {
        // source must be non-null, and the incoming bean's sid is dereferenced. The incoming bean
        // is changed in place rather than copied.
        if (bean != null && bean.getSid().equals(source.getSid())) {
            bean.setSllink(source.getSllink());
            bean.setCllink(source.getCllink());
            bean.setCoupon(source.getCoupon());
            if (callback != null) {
                callback.onWare(bean);
            }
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
