/*
 * Resolves a short-link service response to a coupon URL and fetches it. The second response goes
 * to a CouponCallback built with the same WareCallback and that URL. The first response must be
 * JSON with a non-empty url field; otherwise the wrapped callback gets onEmpty. The base envelope
 * is not used for the first response.
 */
package app.net.callback;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zhy.http.okhttp.builder.GetBuilder;

public final  class ShortUrlCallback extends BaseApiCallback {

    public final WareCallback callback;

    public ShortUrlCallback(WareCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onRawResponse(String url) {
        new GetBuilder().url(url).build().execute(new CouponCallback(callback, url));
    }

    @Override
    public void onFailed(int code, String msg) {
        String log = "code=" + code + "/msg=" + msg;
        if (callback != null) {
            callback.onEmpty();
        }
    }

    @Override
    public void onResponse(Object response, int id) {
        onResponse((String) response, id);
    }

    @Override
    public void onResponse(String response, int id) {
        String log = "折淘客onResponse:" + response;
        if (TextUtils.isEmpty(response)) {
            onFailed(0, "");
            return;
        }
        JSONObject json;
        try {
            json = JSON.parseObject(response);
        } catch (Exception e) {
            json = null;
        }
        // A parse failure is folded into this null check, so bad JSON and a missing url field end
        // the same way.
        if (json == null || !json.containsKey("url")) {
            onFailed(0, "");
            return;
        }

        String url = json.getString("url");
        if (TextUtils.isEmpty(url)) {
            onFailed(0, "");
            return;
        }
        // Failures of the second request are handled by CouponCallback, whose item_id fallback
        // reads this URL's query.
        new GetBuilder().url(url).build().execute(new CouponCallback(callback, url));
    }

}
