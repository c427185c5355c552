/*
 * Binds one TblmMaterielBean into a product card with the same alternating margins, half-screen
 * square picture, icon-prefixed title, coupon branch and price-label sizing as the search list,
 * then adds a seller line and a monthly sales line. Here the price arrives as the string
 * zkFinalPrice and is parsed to a float before the coupon is subtracted. The picture is pinned to
 * the top of its RelativeLayout parent.
 */
package com.zaldavo.xxdaq.main.adapter;

import app.analytics.Analytics;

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
import com.zaldavo.core.bean.TblmMaterielBean;
import com.zaldavo.core.view.recycler.RecyclerViewHolder;
import com.zaldavo.xxdaq.R;

import app.shop.core.util.ScreenUtils;
import app.widget.span.IconSpan;
import helper.strings.StringHelper;

import java.io.Serializable;
import java.util.List;

/**
 * Same card layout as SearchAdapter, bound from TblmMaterielBean.
 */
public class TypeAdapter extends BaseQuickAdapter<TblmMaterielBean, RecyclerViewHolder> implements Serializable {

    public TypeAdapter(int layoutResId, @Nullable List<TblmMaterielBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(RecyclerViewHolder helper, TblmMaterielBean item) {
        int iconSize = ScreenUtils.getAppIconSize(CoreApplication.context)/3;
        // Even positions (header rows included) get margins of 16 left and 8 right, odd ones 8
        // left and 16 right, in raw pixels.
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
        helper.setLayoutParams(R.id.tp_layout, lp);
        helper.setBackgroundCorner(R.id.tp_layout, 15f);
        helper.addOnClickListener(R.id.tp_layout);
        int pictWidthSize = CoreApplication.screenWidth/2;
        RelativeLayout.LayoutParams lpImg = new RelativeLayout.LayoutParams(pictWidthSize, pictWidthSize);
        lpImg.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        helper.setLayoutParams(R.id.tp_img, lpImg);
        helper.setImageUri(R.id.tp_img, item.getPictUrl());
        String title = "[icon] " + item.getTitle();
        SpannableString ss = new SpannableString(title);
        //这个Drawable是你要插入的图片
        Drawable drawable = CoreApplication.context.getResources().getDrawable(item.getUserType() == 0 ? R.mipmap.icon_tb : R.mipmap.icon_tm);
        drawable.setBounds(0, 0, iconSize, iconSize);
        IconSpan span = new IconSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE);
        // The span over "[icon]" (indices 0 to 5) draws the drawable in place of those characters;
        // userType 0 selects one icon and any other value selects the other.
        ss.setSpan(span, 0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tp_name, ss);
        // Parsed on every bind, even when there is no coupon; a null string throws
        // NullPointerException and a non-numeric one throws NumberFormatException, so the bind
        // fails.
        float originPrice = Float.parseFloat(item.getZkFinalPrice());
        float salePrice = 0;
        String price = "";
        // With a coupon, the headline shows the computed price after it; without one, it shows the
        // raw zkFinalPrice string unformatted, e.g. "现价 ￥19.9" for "19.9".
        if (item.getCouponAmount()>0){
            salePrice = Analytics.couponPrice(originPrice, item.getCouponAmount());
            price = StringHelper.newBuilder("券后 ￥").append(Analytics.formatPrice(salePrice)).toString();
        }else{
            price = StringHelper.newBuilder("现价 ￥").append(item.getZkFinalPrice()).toString();
        }

        Spannable spannable = new SpannableString(price);
        // Only the four-character label before the digits is drawn at 10dp.
        spannable.setSpan(new AbsoluteSizeSpan(10,true),0,4, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        helper.setText(R.id.tp_price, spannable);
        // INVISIBLE keeps the coupon badge's space, so cards line up whether or not they have a
        // coupon.
        if (item.getCouponAmount()<=0){
            //无优惠券，设置透明
            helper.getView(R.id.tp_coupon_layout).setVisibility(View.INVISIBLE);
        }else {
            helper.getView(R.id.tp_coupon_layout).setVisibility(View.VISIBLE);
            helper.setText(R.id.tp_coupon, Analytics.formatPrice(item.getCouponAmount())+"元");
        }

        //推广商家
        TextView shopTitle = helper.getView(R.id.tp_shop);
        shopTitle.setText(item.getShopTitle());
        // One line of at most about six ems, ending in an ellipsis; a null shop title leaves the
        // view empty.
        shopTitle.setMaxLines(1);
        shopTitle.setMaxEms(6);
        shopTitle.setEllipsize(TextUtils.TruncateAt.END);

        // Monthly sales line, e.g. "月销120件" for a volume of 120.
        String volume = "月销" + item.getVolume() + "件";
        helper.setText(R.id.tp_sale, volume);
    }
}
