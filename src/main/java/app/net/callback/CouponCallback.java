/*
 * Turns a coupon-link response into a WareBean for a WareCallback. The JSON body is read directly,
 * not through the base envelope. It must hold tbk_privilege_get_response.result.data with item_id,
 * item_url and coupon_click_url; when coupon text is present, it also gives a numeric coupon
 * amount. Every failed check and every exception goes to onFailed. That sends no error; it falls
 * back to a bean with only the item_id from the request URL and a zero coupon, or to onEmpty when
 * the URL has none.
 */
package app.net.callback;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldavo.core.bean.WareBean;

public final  class CouponCallback extends BaseApiCallback {

    /**
     * May be null, in which case both results and fallbacks are dropped.
     */
    public final WareCallback callback;
    /**
     * Request URL; onFailed reads its query string for the item_id fallback.
     */
    public final String url;

    public CouponCallback(WareCallback callback, String url) {
        this.callback = callback;
        this.url = url;
    }

    /**
     * Overrides the HTTP library's entry point, so the base class's ResultBean envelope and
     * onRawResponse are skipped.
     */
    @Override
    public void onResponse(Object response, int id) {
        String result = (String) response;
        try {
            if (TextUtils.isEmpty(result)) {
                // The message strings 1 to 5, with code 0, mark which check failed; 2 covers both
                // an empty object and an error_response. Exceptions use code -1 and their message.
                // onFailed in this class ignores both values.
                onFailed(0, "1");
                return;
            }
            JSONObject json = JSON.parseObject(result);
            if (json == null || json.keySet().size() <= 0) {
                onFailed(0, "2");
                return;
            }
            if (json.containsKey("error_response")) {
                onFailed(0, "2");
                return;
            }
            if (!json.containsKey("tbk_privilege_get_response")) {
                onFailed(0, "3");
                return;
            }
            JSONObject data = json.getJSONObject("tbk_privilege_get_response");
            // A missing result object throws here and is reported through the catch as
            // onFailed(-1, message).
            JSONObject res = data.getJSONObject("result");
            JSONObject dt = res.getJSONObject("data");
            if (dt == null || dt.keySet().size() <= 0) {
                onFailed(0, "4");
                return;
            }
            if (!dt.containsKey("item_id") || !dt.containsKey("item_url") || !dt.containsKey("coupon_click_url")) {
                onFailed(0, "5");
                return;
            }
            WareBean bean = new WareBean();
            bean.setSid(dt.getString("item_id"));
            bean.setSllink(dt.getString("item_url"));
            bean.setCllink(dt.getString("coupon_click_url"));
            if (dt.containsKey("coupon_info")) {
                String couponInfo = dt.getString("coupon_info");
                bean.setCouponInfo(couponInfo);
                // The amount is the text between the first and second split marker, with the
                // currency character and spaces removed. For example, a coupon_info of 满10元减5元
                // gives 5元, then 5, then 5.0f. Text without the marker throws, and the whole
                // response falls back through onFailed.
                String amount = couponInfo.split("减")[1].replace("元", "").replace(" ", "");
                bean.setCoupon(Float.parseFloat(amount));
            }
            if (callback != null) {
                callback.onWare(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
            onFailed(-1, e.getMessage());
        }
    }

    @Override
    public void onResponse(String result, int id){

        try{
            if (TextUtils.isEmpty(result)) {
                onFailed(0, "1");
                return;
            }
            JSONObject json = JSON.parseObject(result);
            if (json == null || json.keySet().size() <= 0) {
                onFailed(0, "2");
                return;
            }
            if (json.containsKey("error_response")) {
                onFailed(0, "2");
                return;
            }
            if (!json.containsKey("tbk_privilege_get_response")) {
                onFailed(0, "3");
                return;
            }
            JSONObject data = json.getJSONObject("tbk_privilege_get_response");
            JSONObject res = data.getJSONObject("result");
            JSONObject dt = res.getJSONObject("data");
            if (dt == null || dt.keySet().size() <= 0) {
                onFailed(0, "4");
                return;
            }
            if (!dt.containsKey("item_id") || !dt.containsKey("item_url") || !dt.containsKey("coupon_click_url")) {
                onFailed(0, "5");
                return;
            }
            WareBean bean = new WareBean();
            bean.setSid(dt.getString("item_id"));
            bean.setSllink(dt.getString("item_url"));
            bean.setCllink(dt.getString("coupon_click_url"));
            if (dt.containsKey("coupon_info")) {
                String couponInfo = dt.getString("coupon_info");
                bean.setCouponInfo(couponInfo);
                String amount = couponInfo.split("减")[1].replace("元", "").replace(" ", "");
                bean.setCoupon(Float.parseFloat(amount));
            }
            if (callback != null) {
                callback.onWare(bean);
            }
        }catch (Exception e) {
            e.printStackTrace();
            onFailed(-1, e.getMessage());
        }

    }

    @Override
    public void onFailed(int code, String msg) {
        String log = "********************onFailed:[code=" + code + ",msg=" + msg + "]";
        if (callback != null) {
            // For example, a URL ending in ?a=1&item_id=123 splits its query into a=1 and
            // item_id=123, and a bean with sid 123 and coupon 0 goes to onWare. Only the first
            // item_id parameter is used; a URL with no query or no item_id ends in onEmpty.
            String[] urlParts = url.split("\\?");
            if(urlParts.length > 1 && !TextUtils.isEmpty(urlParts[1])){
                String[] params = urlParts[1].split("&");
                if(params!=null&&params.length>0){
                    for (String param:params){
                        if(param.startsWith("item_id=")){
                            WareBean bean = new WareBean();
                            bean.setSid(param.replace("item_id=", ""));
                            bean.setCoupon(0f);
                            callback.onWare(bean);
                            return;
                        }
                    }
                }
            }
            callback.onEmpty();
        }
    }
}
