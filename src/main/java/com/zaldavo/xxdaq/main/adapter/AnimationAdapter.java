/*
 * Fills a two-column product card from a WareBean. Side margins alternate by position, so the gap
 * between the columns matches the outer edges, and the name is prefixed with a store icon chosen
 * by mtype. The price, coupon badge, struck-through reference price and monthly sales are then set
 * according to whether the bean has a coupon. Each coupon branch sets visibility explicitly, so a
 * recycled card takes the current item's coupon state.
 */
package com.zaldavo.xxdaq.main.adapter;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.DynamicDrawableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.analytics.Analytics;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldavo.core.CoreApplication;
import com.zaldavo.core.bean.WareBean;
import com.zaldavo.core.view.recycler.RecyclerViewHolder;
import com.zaldavo.xxdaq.R;

import app.shop.core.util.ScreenUtils;
import app.widget.span.IconSpan;

import java.io.Serializable;
import java.util.List;

public class AnimationAdapter extends BaseQuickAdapter<WareBean, RecyclerViewHolder> implements Serializable {


    public AnimationAdapter(int layoutResId, @Nullable List<WareBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(RecyclerViewHolder helper, WareBean ware) {
        // A third of ScreenUtils' unit size, used as the edge of the store icon.
        int iconSize = ScreenUtils.getUnitSize(CoreApplication.instance) / 3;

        // The header count is added so that parity follows the shifted index: with no headers,
        // position 3 is odd and gets left 8, right 16; with one header, position 2 becomes 3 and
        // gets the same margins.
        int pos = helper.getLayoutPosition() + getHeaderLayoutCount();
        LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        if (pos % 2 == 0) {
            llParams.leftMargin = 16;
            llParams.rightMargin = 8;
        } else {
            llParams.leftMargin = 8;
            llParams.rightMargin = 16;
        }
        llParams.topMargin = 16;
        helper.setLayoutParams(R.id.ani_layout, llParams);
        helper.addOnClickListener(R.id.ani_layout);
        helper.setBackgroundCorner(R.id.ani_layout, 15);

        helper.setImageUri(R.id.ani_img, ware.getSicon());
        String matName = "[icon] " + ware.getSname();
        SpannableString sstr = new SpannableString(matName);
        // An mtype of 0 picks icon_taobao; any other value picks icon_tmall.
        Drawable drawable = CoreApplication.instance.getResources().getDrawable(ware.getMtype() == 0 ? R.mipmap.icon_taobao : R.mipmap.icon_tmall);
        drawable.setBounds(0, 0, iconSize, iconSize);
        IconSpan imageSpan = new IconSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE);
        // The span covers the six characters of "[icon]"; the space that follows separates the
        // icon from the name.
        sstr.setSpan(imageSpan, 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.ani_text, sstr);

        // Without a coupon the shelf price is used unchanged, so couponPrice is called only when
        // coupon is positive.
        float realPrice = ware.getCoupon() > 0 ? Analytics.couponPrice(ware.getSprice(), ware.getCoupon()) : ware.getSprice();

        String currentPrice="";
        if (ware.getCoupon() > 0) {
            currentPrice = "券后 ￥" + Analytics.formatPrice(realPrice);
        } else {
            currentPrice = "现价 ￥" + Analytics.formatPrice(ware.getSprice());
        }
        Spannable pricespan = new SpannableString(currentPrice);
        // Both prefixes are exactly four characters (two label characters, a space and the
        // currency sign), so the 10 dp size shrinks just the prefix and leaves the amount at the
        // view's own size.
        pricespan.setSpan(new AbsoluteSizeSpan(10, true), 0, 4, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        helper.setText(R.id.ani_price, pricespan);

        if (ware.getCoupon() <= 0) {
            // INVISIBLE rather than GONE keeps the card height the same with or without a coupon.
            helper.getView(R.id.ani_coupon_layout).setVisibility(View.INVISIBLE);
        } else {
            helper.getView(R.id.ani_coupon_layout).setVisibility(View.VISIBLE);
            helper.setText(R.id.ani_coupon, Analytics.formatPrice(ware.getCoupon())+"元");
        }

        String oldPrice = "";
        // With a coupon, the shelf price becomes the struck-through reference; without one,
        // syprice plays that role.
        if (ware.getCoupon() > 0) {
            oldPrice = "现价:" + Analytics.formatPrice(ware.getSprice());
        } else {
            oldPrice = "原价:" + Analytics.formatPrice(ware.getSyprice());
        }
        helper.setText(R.id.ani_ntprice, oldPrice);
        TextView ntext = helper.getView(R.id.ani_ntprice);
        // setFlags replaces the paint's whole flag set, so anti-aliasing is restated alongside
        // strike-through.
        ntext.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        helper.setText(R.id.ani_sale, "月销" + ware.getSales() + "件");
    }
}
