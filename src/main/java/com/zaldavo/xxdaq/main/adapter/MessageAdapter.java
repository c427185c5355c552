/*
 * Binds a MessageBean to a list row: a square image one screen unit wide, the name, a price line
 * with the coupon price highlighted, a round new marker when state is 0, and the date cut to its
 * first ten characters.
 */
package com.zaldavo.xxdaq.main.adapter;

import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.analytics.Analytics;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldavo.core.CoreApplication;
import com.zaldavo.core.bean.MessageBean;
import com.zaldavo.core.view.recycler.RecyclerViewHolder;
import com.zaldavo.xxdaq.R;

import app.shop.core.util.ScreenUtils;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<MessageBean, RecyclerViewHolder> {

    public int imageSize;

    public MessageAdapter(int layoutResId, @Nullable List<MessageBean> data) {
        super(layoutResId, data);
        // One screen unit, taken once at construction and used as both the image width and height.
        imageSize = ScreenUtils.getUnitSize(CoreApplication.instance);
    }

    @Override
    public void convert(RecyclerViewHolder helper, MessageBean message) {

        RelativeLayout.LayoutParams rllParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        rllParams.setMargins(0, 4, 0, 4);
        helper.setLayoutParams(R.id.msg_layout, rllParams);
        helper.addOnClickListener(R.id.msg_layout);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(imageSize, imageSize);
        layoutParams.setMargins(0, 0, 5, 0);
        helper.setLayoutParams(R.id.msg_img, layoutParams);
        helper.setImageUri(R.id.msg_img, message.getSicon());

        helper.setText(R.id.msg_text, message.getSname());

        int colorPrimary = CoreApplication.instance.getResources().getColor(R.color.colorPrimary);
        float realPrice = Analytics.couponPrice(message.getSprice(), message.getCoupon());
        String currentPrice = Analytics.formatPrice(realPrice);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The label 券后价: is four characters long, which is why the size span below starts at index
        // 4.
        builder.append("券后价:");
        builder.append(currentPrice);
        builder.append("元");
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(colorPrimary);
        // Covers the label, the amount and 元 only; the original-price text appended later lies
        // past the exclusive end and keeps the default color.
        builder.setSpan(colorSpan, 0, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(17, true);
        // Enlarges just the amount. Example: if formatPrice returns "12.5", the builder reads
        // 券后价:12.5元, the color spans 0 to 9 and the size spans 4 to 8.
        builder.setSpan(sizeSpan, 4, currentPrice.length() + 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.append(" 原价:" + Analytics.formatPrice(message.getSyprice()) + "元");
        helper.setText(R.id.msg_price, builder);

        TextView tvNew = helper.getView(R.id.msg_tag_new);
        if (message.getState() == 0) {
            GradientDrawable gd = new GradientDrawable();
            // A radius far above the badge height turns the background into a pill or a circle.
            gd.setCornerRadius(100);
            gd.setColor(CoreApplication.instance.getResources().getColor(R.color.colorPrimary));
            tvNew.setBackground(gd);
            tvNew.setVisibility(View.VISIBLE);
        } else {
            tvNew.setVisibility(View.INVISIBLE);
        }

        // Requires a date string of at least ten characters; a shorter one throws
        // StringIndexOutOfBoundsException.
        helper.setText(R.id.msg_date, message.getDate().substring(0, 10));
    }


}
