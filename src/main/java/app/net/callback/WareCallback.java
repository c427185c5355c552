/*
 * Receives ware results: a single bean, a list, a total, a shop name or end of results. Most hooks
 * do nothing unless overridden.
 */
package app.net.callback;

import com.zaldavo.core.bean.WareBean;

import java.util.List;

public class WareCallback {
    public void onTotal(int total) {

    }

    public void onWare(WareBean bean) {

    }

    public void onWares(List<WareBean> lst) {

    }

    public void onEnd() {

    }

    public void onName(String name) {

    }

    public  void onEmpty(){
        throw null;
    }
}
