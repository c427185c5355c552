/*
 * Binds one product record into a card of a grid list. It gives the card alternating side margins
 * and rounded corners, routes its clicks to the adapter's child-click listener, and sizes the
 * picture as a square of half the screen width. It then prefixes the title with a small platform
 * icon and fills in the price, coupon, crossed-out price and seller lines. Whether the coupon is
 * above zero decides the main price, the coupon badge and the secondary price together, so the
 * three always switch as a group.
 */
package com.zaldavo.xxdaq.main.adapter;

import app.analytics.Analytics;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.DynamicDrawableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldavo.core.CoreApplication;
import com.zaldavo.core.bean.WareBean;
import com.zaldavo.core.view.recycler.RecyclerViewHolder;
import com.zaldavo.xxdaq.R;

import app.shop.core.util.ScreenUtils;
import app.widget.span.IconSpan;
import helper.strings.StringHelper;

import java.io.Serializable;
import java.util.List;

public class SearchAdapter extends BaseQuickAdapter<WareBean, RecyclerViewHolder> implements Serializable {

    public SearchAdapter(int layoutResId, @Nullable List<WareBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(RecyclerViewHolder helper, WareBean item) {
        int iconSize = ScreenUtils.getAppIconSize(CoreApplication.context)/3;
        // For a two-column grid, even positions (header rows included) get 16 on the left and 8 on
        // the right, and odd ones the reverse, so the middle gap is 8+8 and both outer edges get
        // 16; the margins are raw pixels.
        int position = helper.getLayoutPosition()+getHeaderLayoutCount();
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (position%2 == 0){
            lp.leftMargin = 16;
            lp.rightMargin = 8;
        }else{
            lp.leftMargin = 8;
            lp.rightMargin = 16;
        }
        lp.topMargin = 16;
        helper.setLayoutParams(R.id.container, lp);
        helper.setBackgroundCorner(R.id.container, 15f);
        helper.addOnClickListener(R.id.container);
        // The picture is a square of half the screen width, e.g. 540 by 540 on a screen 1080
        // pixels wide.
        int pictWidthSize = CoreApplication.screenWidth/ 2;
        ViewGroup.LayoutParams lpImg = new RelativeLayout.LayoutParams(pictWidthSize, pictWidthSize);
        helper.setLayoutParams(R.id.common_img, lpImg);
        helper.setImageUri(R.id.common_img, item.getSicon());
        String title = "[icon] " + item.getSname();
        SpannableString ss = new SpannableString(title);
        //这个Drawable是你要插入的图片
        Drawable drawable = CoreApplication.context.getResources().getDrawable(item.getMtype() == 0? R.mipmap.icon_tb : R.mipmap.icon_tm) ;
        // Bounds are a third of the app icon size, e.g. 16 for 48.
        drawable.setBounds(0, 0, iconSize, iconSize);
        IconSpan span = new IconSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE);
        // Covers exactly the six characters "[icon]" at indices 0 to 5, so the drawable replaces
        // them and the following space stays as a gap before the name; mtype 0 picks one icon and
        // any other value picks the other.
        ss.setSpan(span, 0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.common_title, ss);
        float salePrice = 0;
        String price = "";
        // With a coupon, the headline shows the price after the coupon from Analytics.couponPrice;
        // without one, it shows the sale price.
        if (item.getCoupon()>0){
            salePrice = Analytics.couponPrice(item.getSprice(), item.getCoupon());
            price = StringHelper.newBuilder("券后 ￥").append(Analytics.formatPrice(salePrice)).toString();
        }else{
            price = StringHelper.newBuilder("现价 ￥").append(Analytics.formatPrice(item.getSprice())).toString();
        }
        Spannable spannable = new SpannableString(price);
        // Draws the four-character label, e.g. "券后 ￥", at 10dp while the digits keep the view's
        // size; both labels are exactly four characters long.
        spannable.setSpan(new AbsoluteSizeSpan(10,true),0,4, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        helper.setText(R.id.sale_price, spannable);

        // INVISIBLE rather than GONE keeps the badge's space, so cards with and without a coupon
        // share one layout.
        if (item.getCoupon()<=0){
            //无优惠券，设置透明
            helper.getView(R.id.coupon).setVisibility(View.INVISIBLE);
        }else {
            helper.getView(R.id.coupon).setVisibility(View.VISIBLE);
            helper.setText(R.id.coupon_price, Analytics.formatPrice(item.getCoupon())+"元");
        }

        String originPrice = "";
        // With a coupon, the secondary line shows the price the coupon was taken from; without
        // one, it shows syprice under the original-price label.
        if (item.getCoupon()>0){
            originPrice = StringHelper.newBuilder("现价:").append(Analytics.formatPrice(item.getSprice())).toString();
        }else {
            originPrice = StringHelper.newBuilder("原价:").append(Analytics.formatPrice(item.getSyprice())).toString();
        }

        helper.setText(R.id.common_origin_price, originPrice);
        TextView originPriceText = helper.getView(R.id.common_origin_price);
        // Replaces the paint's flags with just strike-through and anti-aliasing, so the secondary
        // price is drawn crossed out.
        originPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG); //中划线

        String shopSeller = "";
        // The seller line falls back in order: shop title, then provcity, then the sales count,
        // e.g. "120人已购买" when both strings are empty or null.
        if (TextUtils.isEmpty(item.getShopTitle())){
            shopSeller = item.getProvcity();
            //都没有时显示购买人数
            if(TextUtils.isEmpty(shopSeller))
                shopSeller = item.getSales() + "人已购买";
        }else{
            shopSeller = item.getShopTitle();
        }
        TextView shopTitle = helper.getView(R.id.shop_title);
        shopTitle.setText(shopSeller);
        // 12sp text on one line of at most about six ems, ending in an ellipsis.
        shopTitle.setTextSize(12);
        shopTitle.setMaxEms(6);
        shopTitle.setSingleLine();
        shopTitle.setSingleLine(true);
        shopTitle.setMaxLines(1);
        shopTitle.setEllipsize(TextUtils.TruncateAt.END);
    }
}
