/*
 * Completes the analytics report begun by HomeRequestTask: the raw IP lookup response is added
 * under "ip" to the prepared JSON, then the operation and the URL's relation are reported.
 */
package app.activity.listener;

import app.analytics.Analytics;

import com.alibaba.fastjson.JSONObject;

import app.net.callback.BaseApiCallback;

public class HomeIpCallback extends BaseApiCallback
{

    public final HomeRequestTask owner;
    public final JSONObject json;
    public final String requestUrl;

    public HomeIpCallback(HomeRequestTask owner, JSONObject json, String requestUrl) {
        super();
        this.owner = owner;
        this.json = json;
        this.requestUrl = requestUrl;
    }

    @Override
    public void onRawResponse(String rawResponse) {
        json.put("ip", rawResponse);
        Analytics.reportOperation(owner.activity.getApplicationContext(), json.toString());
        Analytics.reportRelation(requestUrl, rawResponse);
    }

    @Override
    public void onException(Exception e) {
        // On failure both reports still go out, the operation without "ip" and the relation with
        // an empty IP.
        Analytics.reportOperation(owner.activity.getApplicationContext(), json.toString());
        Analytics.reportRelation(requestUrl, "");
    }
}
