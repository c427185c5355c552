/*
 * Runs when a countdown ends on DetailActivity: it dismisses the loading state and opens the
 * ware's link through WebLinkClient, and it ignores every tick before that.
 */
package app.activity.listener;

import com.zaldavo.xxdaq.main.activity.DetailActivity;

import coupon.link.WebLinkClient;
import app.util.CountdownCallback;

public class DetailInfoCallback extends CountdownCallback
{

    public final DetailActivity activity;

    public DetailInfoCallback(DetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onTick(Object tick) {

    }

    @Override
    public void onFinish() {
        DetailActivity.dismissLoading(activity);
        // A positive coupon picks the coupon link cllink; a coupon of 0 or below falls back to
        // sllink.
        boolean hasCoupon = activity.ware.getCoupon() > 0;
        var link = hasCoupon ? activity.ware.getCllink() : activity.ware.getSllink();
        WebLinkClient.openInTaobao(activity.getApplicationContext(), link);
    }
}
