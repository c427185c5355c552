/*
 * Finishes an analytics report started by DetailRequestTask. It takes the raw IP lookup response,
 * adds it to the prepared JSON, and reports both the operation and the relation for the original
 * URL.
 */
package app.activity.listener;

import app.analytics.Analytics;

import com.alibaba.fastjson.JSONObject;

import app.net.callback.BaseApiCallback;

public class DetailIpCallback extends BaseApiCallback
{

    public final DetailRequestTask owner;
    public final JSONObject json;
    public final String requestUrl;

    public DetailIpCallback(DetailRequestTask owner, JSONObject json, String requestUrl) {
        super();
        this.owner = owner;
        this.json = json;
        this.requestUrl = requestUrl;
    }

    @Override
    public void onRawResponse(String rawResponse) {
        // This changes the param object built in DetailRequestTask, so the "ip" key appears in the
        // reported operation.
        json.put("ip", rawResponse);
        Analytics.reportOperation(owner.activity.getApplicationContext(), json.toString());
        Analytics.reportRelation(requestUrl, rawResponse);
    }

    @Override
    public void onException(Exception e) {
        // On failure the operation is still reported without "ip", and the relation is given an
        // empty IP.
        Analytics.reportOperation(owner.activity.getApplicationContext(), json.toString());
        Analytics.reportRelation(requestUrl, "");
    }
}
