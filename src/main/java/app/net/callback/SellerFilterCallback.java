/*
 * Turns a material search response into a page of WareBeans, dropping items whose seller id is in
 * the stored seller blacklist. It reports the page with onWares and then onTotal. The base class
 * unwraps the envelope and hands its data to onSuccess. Envelope failures reach the empty
 * onFailed, so the wrapped callback hears nothing about them. Missing data and exceptions end in
 * callback.onEmpty; a timeout or unresolved host also triggers onEnd first, through the base
 * onException and this class's onEmpty.
 */
package app.net.callback;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldavo.core.CoreApplication;
import com.zaldavo.core.bean.TbWareBean;
import com.zaldavo.core.bean.WareBean;

import java.util.ArrayList;
import java.util.List;

import app.shop.core.util.ScreenUtils;
import app.analytics.Analytics;

public final class SellerFilterCallback extends BaseApiCallback {

    public final WareCallback callback;

    public SellerFilterCallback(WareCallback wareCallback) {
        this.callback = wareCallback;
    }

    /**
     * The base onException calls this for timeouts and unresolved hosts, and here it is mapped to
     * onEnd rather than onEmpty.
     */
    @Override
    public void onEmpty() {
        if (callback != null) {
            callback.onEnd();
        }
    }

    @Override
    public void onException(Exception ex) {
        // The null guard is needed because onSuccess passes null for its own failures, and the
        // base onException dereferences the exception.
        if (ex != null) {
            super.onException(ex);
            String log = ex.getMessage();
        }
        if (callback != null) {
            callback.onEmpty();
        }
    }

    @Override
    public void onSuccess(String result) {
        try {
            if (TextUtils.isEmpty(result)) {
                onException(null);
                return;
            }
            JSONObject json = JSON.parseObject(result);
            if (json == null || json.keySet().size() <= 0) {
                onException(null);
                return;
            }

            JSONObject data = json.getJSONObject("tbk_dg_material_optional_response");
            if (data == null || data.keySet().size() <= 0) {
                onException(null);
                return;
            }

            int total = data.getIntValue("total_results");
            JSONObject dimsJson = data.getJSONObject("result_list");
            JSONArray items = dimsJson.getJSONArray("map_data");
            if (items == null || items.size() <= 0) {
                onException(null);
                return;
            }

            // A missing or unparsable blacklist leaves blacklist null, and then no item is filtered.
            JSONArray blacklist = null;
            try {
                String list = ScreenUtils.getSalerBlacklist(CoreApplication.appContext);
                blacklist = JSON.parseArray(list);
            } catch (Exception ex) {
            }

            List<TbWareBean> dimBeans = JSON.parseArray(items.toJSONString(), TbWareBean.class);
            List<WareBean> wares = new ArrayList<>();
            for (TbWareBean dim : dimBeans) {
                //过滤黑名单
                if (blacklist != null && blacklist.size() > 0) {
                    // List.contains compares with equals against the parsed array elements, so an
                    // id matches only an element of the same type and value.
                    if (blacklist.contains(dim.getSeller_id())) {
                        continue;
                    }
                }
                WareBean bean = Analytics.toWareBean(dim);
                wares.add(bean);
            }
            if (callback != null) {
                callback.onWares(wares);
                if(wares.size()<=0){
                    // For example, total_results 120 with every item on the page blacklisted gives
                    // onWares with an empty list and then onTotal(0).
                    total = 0;
                }
                callback.onTotal(total);
            }

        } catch (Exception ex) {
            onException(ex);
        }
    }
}
