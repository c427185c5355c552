/*
 * Binds a WareBean to a row with a square image, a name prefixed by a store icon, one price line
 * built from several spans, a coupon badge, and share and cancel buttons. The price line is
 * assembled in order: the current-price part is appended and colored first, then the reference
 * price is appended and struck through, and the span bounds depend on that order. Both buttons are
 * registered as clickable children, so the hosting code can tell them apart by id.
 */
package com.zaldavo.xxdaq.main.adapter;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import app.analytics.Analytics;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldavo.core.CoreApplication;
import com.zaldavo.core.bean.WareBean;
import com.zaldavo.core.view.recycler.RecyclerViewHolder;
import com.zaldavo.xxdaq.R;

import app.shop.core.util.ScreenUtils;
import app.widget.span.IconSpan;

import java.util.List;

public class CollectionAdapter extends BaseQuickAdapter<WareBean, RecyclerViewHolder> {


    public CollectionAdapter(int layoutResId, @Nullable List<WareBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(RecyclerViewHolder helper, WareBean ware) {
        int pos = helper.getLayoutPosition();
        LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only the first row gets a top margin, while every row has a bottom margin, so adjacent
        // rows are separated by 10 once.
        if (pos == 0) llParams.topMargin = 10;
        llParams.bottomMargin = 10;
        View layoutView = helper.getView(R.id.cai_layout);
        layoutView.setLayoutParams(llParams);
        int padding = 20;
        layoutView.setPadding(padding, 10, padding, 10);

        // The image edge is twice the screen unit size, and the image sits 15 px to the left of
        // the text.
        int misize = ScreenUtils.getUnitSize(CoreApplication.instance) * 2;
        LinearLayout.LayoutParams mparams = new LinearLayout.LayoutParams(misize, misize);
        mparams.gravity = Gravity.CENTER_VERTICAL;
        mparams.setMargins(0, 0, 15, 0);
        helper.setLayoutParams(R.id.cai_img, mparams);
        helper.setImageUri(R.id.cai_img, ware.getSicon());

        // Store icon edge in pixels, fixed rather than derived from the screen unit.
        int iconSize = 40;
        String charSequence = "[icon] " + ware.getSname();
        SpannableString mspan = new SpannableString(charSequence);
        Drawable drawable = CoreApplication.instance.getResources().getDrawable(ware.getMtype() == 0 ? R.mipmap.icon_taobao : R.mipmap.icon_tmall);
        drawable.setBounds(0, 0, iconSize, iconSize);
        IconSpan imgSpan = new IconSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE);
        mspan.setSpan(imgSpan, 0, 6, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        helper.setText(R.id.cai_text, mspan);

        int colorPrimary = CoreApplication.instance.getResources().getColor(R.color.colorPrimary);
        float coupon = ware.getCoupon();
        // Computed even without a coupon, but shown only when coupon is positive.
        float realPrice = Analytics.couponPrice(ware.getSprice(), coupon);
        String currentPrice;
        // Both branches start with a four-character label; without a coupon the label stands
        // alone, so the struck-through part carries the only price.
        if(coupon<=0){
            currentPrice=" 现价 ";
        }else{
            currentPrice= "券后价 " + Analytics.formatPrice(realPrice) + "  ";
        }

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(currentPrice);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(colorPrimary);
        // Bound to the builder's length at this point, so the color covers only the current-price
        // part; text appended later falls outside the exclusive end.
        builder.setSpan(colorSpan, 0, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(17, true);
        // Starts at index 3, the character after the three-character label, so with a coupon the
        // space, the amount and the trailing spaces are drawn at 17 dp. Example: if formatPrice
        // returns "15", currentPrice is "券后价 15  " with length 8, the color spans 0 to 8 and the
        // size spans 3 to 8.
        builder.setSpan(sizeSpan, 3, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        String oldPrice = "";
        if (coupon>0) {
            oldPrice = "现价:￥" + Analytics.formatPrice(ware.getSprice());
        } else {
            oldPrice = "原价:￥" + Analytics.formatPrice(ware.getSyprice());
        }

        builder.append(oldPrice);
        StrikethroughSpan stSpan = new StrikethroughSpan();
        // Starts where currentPrice ends, so only the reference price is struck through; in the
        // example above it covers index 8 to the end.
        builder.setSpan(stSpan, currentPrice.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        helper.setText(R.id.cai_price, builder);

        helper.setText(R.id.cai_sale, "月销" + ware.getSales() + "件");
        if (ware.getCoupon() <= 0) {
            // INVISIBLE keeps the row layout stable when no coupon is shown.
            helper.getView(R.id.cai_coupon).setVisibility(View.INVISIBLE);
        } else {
            helper.getView(R.id.cai_coupon).setVisibility(View.VISIBLE);
            helper.setText(R.id.cai_coupon, Analytics.formatPrice(ware.getCoupon()) + "元");
        }
        helper.setText(R.id.cai_btn_share, "分享");
        helper.addOnClickListener(R.id.cai_btn_share);
        helper.setText(R.id.cai_btn_cancel, "取消收藏");
        helper.addOnClickListener(R.id.cai_btn_cancel);

    }


}
