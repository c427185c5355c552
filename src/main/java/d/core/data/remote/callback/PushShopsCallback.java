package d.core.data.remote.callback;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.zaldavo.core.bean.WareBean;
import com.zaldavo.xxdaq.main.service.MyService;

import java.util.List;

import app.net.callback.BaseApiCallback;

/**
 * Reply of the push-shops request: each ware in data is checked and then pushed by the service.
 */
public final class PushShopsCallback extends BaseApiCallback {

    public final MyService service;

    public PushShopsCallback(MyService service) {
        this.service = service;
    }

    @Override
    public void onSuccess(String data) {
        // A null or empty reply ends here without parsing.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        List<WareBean> wares = JSON.parseArray(data, WareBean.class);
        for (WareBean ware : wares) {
            // Wares are checked in reply order, one call each.
            service.checkAndSend(ware);
        }
    }
}
