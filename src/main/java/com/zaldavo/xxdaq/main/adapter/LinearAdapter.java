/*
 * Builds a full-width product card from a WareBean, sizing the image and both price tags from
 * cardWidth, which is three screen units taken once when the adapter is created. The card shows
 * the name, the shop and location, an optional marked-price tag, a coupon label, and the
 * coupon-adjusted price with the sales count.
 */
package com.zaldavo.xxdaq.main.adapter;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.analytics.Analytics;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldavo.core.CoreApplication;
import com.zaldavo.core.bean.WareBean;
import com.zaldavo.core.view.recycler.RecyclerViewHolder;
import com.zaldavo.xxdaq.R;

import app.shop.core.util.ScreenUtils;

import java.io.Serializable;
import java.util.List;

public class LinearAdapter extends BaseQuickAdapter<WareBean, RecyclerViewHolder> implements Serializable {

    public int cardWidth;

    public LinearAdapter(int layoutResId, @Nullable List<WareBean> data) {
        super(layoutResId, data);
        // Computed once here for every card this adapter binds. Example: a unit of 100 gives a
        // cardWidth of 300, an image of 240 and tag heights of 300 / 7 = 42.
        cardWidth = ScreenUtils.getUnitSize(CoreApplication.instance) * 3;
    }

    @Override
    public void convert(RecyclerViewHolder helper, WareBean ware) {

        int pos = helper.getLayoutPosition() + getHeaderLayoutCount();
        // The 15 top margin applies only when the layout position, header count and footer count
        // add up to zero.
        int itemCount = pos + getFooterLayoutCount();
        LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        if (itemCount == 0) llParams.topMargin = 15;
        llParams.bottomMargin = 15;
        helper.setLayoutParams(R.id.large_layout, llParams);
        helper.addOnClickListener(R.id.large_layout);

        int imgSize = (int) (cardWidth * 0.8);
        helper.setLayoutParams(R.id.large_img, new RelativeLayout.LayoutParams(imgSize, imgSize));
        helper.setImageUri(R.id.large_img, ware.getSicon());
        helper.setText(R.id.large_text, ware.getSname());

        // Empty shop or location strings clear the text the recycled view last held.
        if (!TextUtils.isEmpty(ware.getShopTitle())) {
            helper.setText(R.id.large_shoptitle, ware.getShopTitle());
        } else {
            helper.setText(R.id.large_shoptitle, "");
        }

        if (!TextUtils.isEmpty(ware.getProvcity())) {
            helper.setText(R.id.large_provcity, ware.getProvcity());
        } else {
            helper.setText(R.id.large_provcity, "");
        }

        // 淘宝价
        String tbPrice = "";
        // The bordered price tag is set and shown only when sprice is above zero; otherwise it is
        // hidden, keeping its space.
        helper.getView(R.id.large_tbprice).setVisibility(ware.getSprice() > 0 ? View.VISIBLE : View.INVISIBLE);
        if (ware.getSprice() > 0) {
            // An mtype of 0 labels the price 淘宝价 and any other value 天猫价; the surrounding spaces
            // and the 10 px side padding keep the text off the border.
            tbPrice = (ware.getMtype()==0?"淘宝价:":"天猫价:") + Analytics.formatPrice(ware.getSprice())
                    + "元";
            TextView ttext = helper.getView(R.id.large_tbprice);
            ttext.setText(" "+tbPrice+" ");
            ttext.setPadding(10,0,10,0);

            GradientDrawable gd = new GradientDrawable();
            // Rounded 8 px corners with a 1 px colorBrown outline; a fresh drawable is made on
            // each bind, so cards do not share one background instance.
            gd.setCornerRadius(8);
            gd.setStroke(1, CoreApplication.instance.getResources().getColor(R.color.colorBrown));
            ttext.setBackground(gd);
            ttext.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, cardWidth / 7));
        }

        // 优惠
        TextView ctext = helper.getView(R.id.large_coupon);
        // The coupon label is filled on every bind regardless of the coupon value, unlike the
        // marked-price tag.
        ctext.setText(Analytics.formatPrice(ware.getCoupon()) + "元券");

        // Integer division happens first: with a cardWidth of 300 the label is 42 * 3 = 126 wide
        // and 42 high, matching the price tag's height.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(cardWidth / 7 * 3, cardWidth / 7);
        lp.setMargins(10, 0, 0, 0);
        ctext.setLayoutParams(lp);

        // The displayed price always goes through couponPrice, including when coupon is zero.
        float realPrice = Analytics.couponPrice(ware.getSprice(), ware.getCoupon());
        helper.setText(R.id.large_tag_price, "到手价:");
        helper.setText(R.id.large_price, "￥" + Analytics.formatPrice(realPrice));

        helper.setText(R.id.large_sale, ware.getSales() + "人付款");
    }


}
