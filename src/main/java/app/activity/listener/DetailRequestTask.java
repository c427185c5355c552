/*
 * Receives relation details when WebLinkClient resolves a link for DetailActivity. It builds a
 * JSON payload of the relation ids and app key, adds operation info in a short reactive chain,
 * then starts an IP lookup whose DetailIpCallback sends the report. A failed resolution does
 * nothing.
 */
package app.activity.listener;

import app.analytics.Analytics;

import com.alibaba.fastjson.JSONObject;
import com.zaldavo.xxdaq.main.activity.DetailActivity;

import coupon.link.WebLinkClient;
import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DetailRequestTask extends WebLinkClient.RelationCallback
{

    public final DetailActivity activity;

    public DetailRequestTask(DetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFailed() {

    }

    @Override
    public void onRelation(String url, String relationId, String relationKey, String appKey, int type) {
        var param = new JSONObject();
        param.put("oririd", relationId);
        param.put("tarrid", relationKey);
        param.put("appkey", appKey);
        // subscribeOn runs this body on the main thread, while observeOn moves completion to the
        // io scheduler, so requestIp starts from a background thread. bindUntilEvent disposes the
        // chain at DESTROY, which skips the lookup for a destroyed activity.
        Flowable.create(emitter -> {
            param.put("oper", Analytics.getOperationInfo(activity.getApplicationContext()) + "|type=" + type);
            emitter.onComplete();
        }, BackpressureStrategy.LATEST).observeOn(Schedulers.io()).subscribeOn(AndroidSchedulers.mainThread()).doOnComplete(() -> {
            Analytics.requestIp(new DetailIpCallback(this, param, url));
        }).compose(activity.bindUntilEvent(ActivityEvent.DESTROY)).subscribe();
    }
}
