/*
 * Receives the item converted by Analytics.convertLink, picks the link that linkMode asks for, and
 * has the WebLinkClient load it in a new WebView. The converted link is used only when it carries
 * the expected relationId parameter. Otherwise, and when no item arrives at all, the client's own
 * relationUrl is loaded instead, so every outcome ends in a load.
 */
package coupon.link;

import app.analytics.Analytics;

import android.text.TextUtils;

import com.zaldavo.core.bean.WareBean;

import app.net.callback.WareCallback;

public class CouponLinkTask extends WareCallback {
    public final WebLinkClient client;
    public final int linkMode;

    public CouponLinkTask(WebLinkClient client, int linkMode) {
        this.client = client;
        this.linkMode = linkMode;
    }

    @Override
    public void onWare(WareBean item) {
        final String relationUrl;
        // linkMode 0 selects getCllink, and any other value selects getSllink.
        if(linkMode == 0) {
            relationUrl = item.getCllink();
        } else {
            relationUrl = item.getSllink();
        }

        // This is a substring match on "&relationId=" followed by the decoded id. A link with a
        // different relationId, or with the id as the first query parameter after "?", falls back
        // to relationUrl.
        if(TextUtils.isEmpty(relationUrl) || !relationUrl.contains("&relationId=" + Analytics.decode("P54TbqJRYpRiVA"))) {
            String msg = "[折淘客]Coupon高佣转链绑定relation Error:\n" + WebLinkClient.getRelationUrl(client);
            client.loadUrlInWebView(WebLinkClient.getRelationUrl(client));
        } else {
            String orig = "原始url:\n" + WebLinkClient.getRelationUrl(client);
            String msg = "[折淘客]Coupon高佣转链绑定relation Success:\n"+ relationUrl;
            client.loadUrlInWebView(relationUrl);
        }
    }

    @Override
    public void onEmpty() {
        String msg = "[折淘客]Coupon高佣转链绑定relation Error:\n" + WebLinkClient.getRelationUrl(client);

        client.loadUrlInWebView(WebLinkClient.getRelationUrl(client));
    }
}
