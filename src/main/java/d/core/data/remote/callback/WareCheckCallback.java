package d.core.data.remote.callback;

import com.zaldavo.core.bean.WareBean;
import com.zaldavo.xxdaq.main.service.MyService;

import app.net.callback.WareCallback;

/**
 * Reply of the ware check: a ware that is still found is stored and pushed with the pushed links
 * and coupon; one that is gone is dropped.
 */
public final class WareCheckCallback extends WareCallback {

    public final MyService service;
    public final WareBean ware;

    public WareCheckCallback(MyService service, WareBean ware) {
        this.service = service;
        this.ware = ware;
    }

    @Override
    public void onWare(WareBean checked) {
        // The pushed ware is stored, not checked, so the pushed links and coupon survive.
        service.storeAndPush(ware);
    }

    @Override
    public void onEmpty() {
    }
}
