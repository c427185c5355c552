/*
 * Resolves one item's details into a WareBean. The base class unwraps the ResultBean envelope and
 * passes its data to onSuccess. onSuccess expects tbk_item_info_get_response.results.n_tbk_item,
 * converts the first entry with Analytics.toWareBean and sends it to onWare. Envelope failures,
 * transport exceptions, missing fields and parse errors all end as onEmpty on the wrapped
 * callback.
 */
package app.net.callback;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldavo.core.bean.TbWareBean;
import com.zaldavo.core.bean.WareBean;

import app.analytics.Analytics;

public final  class ItemInfoCallback extends BaseApiCallback {

    public final WareCallback callback;

    public ItemInfoCallback(WareCallback wareCallback) {
        this.callback = wareCallback;
    }

    @Override
    public void onException(Exception ex) {
        if (callback != null) {
            callback.onEmpty();
        }
    }

    @Override
    public void onFailed(int code, String msg) {
        if (callback != null) {
            callback.onEmpty();
        }
    }

    @Override
    public void onSuccess(String result) {
        try {
            if (TextUtils.isEmpty(result)) {
                // Passing null works because this class's onException ignores its argument; the
                // base version would call getMessage on it.
                onException(null);
                return;
            }
            JSONObject json = JSON.parseObject(result);
            if (json == null || json.keySet().size() <= 0) {
                onException(null);
                return;
            }
            if (json.containsKey("error_response")) {
                onException(null);
                return;
            }
            if (!json.containsKey("tbk_item_info_get_response")) {
                onException(null);
                return;
            }

            JSONObject data = json.getJSONObject("tbk_item_info_get_response");

            // A missing results object throws and lands in the catch, which gives the same
            // onEmpty.
            JSONObject results = data.getJSONObject("results");
            JSONArray itemsJson = results.getJSONArray("n_tbk_item");
            if (itemsJson == null || itemsJson.size() <= 0) {
                onException(null);
                return;
            }
            // Only the first item is used even when the array holds several, and a missing num_iid
            // counts as no result.
            String item = itemsJson.getString(0);
            TbWareBean tbWare = JSON.parseObject(item, TbWareBean.class);
            if (tbWare == null || TextUtils.isEmpty(tbWare.getNum_iid())) {
                onException(null);
                return;
            }

            WareBean bean = Analytics.toWareBean(tbWare);
            if (this.callback != null) {
                callback.onWare(bean);
            }
        } catch (Exception ex) {
            if (callback != null) {
                callback.onEmpty();
            }
        }
    }
}
