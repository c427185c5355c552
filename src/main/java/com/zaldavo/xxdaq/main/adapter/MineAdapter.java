/*
 * Binds one map entry per row of a menu list. The "title" value becomes text behind an icon taken
 * from the "icon" resource id, and an arrow sits at the right. An unread badge appears only for
 * entries whose title contains 消息 and that carry a positive "unread" count. All sizes derive from
 * gridUnit, half a screen unit, so each row is one unit tall.
 */
package com.zaldavo.xxdaq.main.adapter;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldavo.core.CoreApplication;
import com.zaldavo.core.view.recycler.RecyclerViewHolder;
import com.zaldavo.xxdaq.R;

import app.shop.core.util.ScreenUtils;
import lib.app.core.widget.CenterImageSpan;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class MineAdapter extends BaseQuickAdapter<Map<String,Object>, RecyclerViewHolder> implements Serializable {

    public int gridUnit;

    public MineAdapter(int layoutResId, @Nullable List<Map<String,Object>> data) {
        super(layoutResId, data);
        // Half a screen unit: a row is two of these tall, the icon one, and the arrow half.
        gridUnit=ScreenUtils.getUnitSize(CoreApplication.instance) / 2;
    }

    @Override
    public void convert(RecyclerViewHolder helper, Map<String,Object> item) {

        RelativeLayout.LayoutParams rllParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                gridUnit*2);
        rllParams.setMargins(0, 4, 0, 4);
        helper.setLayoutParams(R.id.mine_gv_layout, rllParams);
        helper.addOnClickListener(R.id.mine_gv_layout);

        // title
        RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // A left margin of one gridUnit and vertical margins of half that; with a gridUnit of 40
        // these are 40, 20 and 20.
        layoutParams.setMargins(gridUnit,gridUnit/2,0,gridUnit/2);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        helper.getView(R.id.mine_gv_title).setLayoutParams(layoutParams);
        // A missing "title" key makes toString throw NullPointerException, so every entry must
        // carry one.
        String title=item.get("title").toString();
        SpannableString sstr=new SpannableString("[icon]   " + title);
        // The "icon" value must be an Integer resource id; the cast unboxes it, and any other type
        // throws ClassCastException.
        Drawable drawable= CoreApplication.instance.getResources().getDrawable((int)item.get("icon"));
        drawable.setBounds(0,0,gridUnit,gridUnit);
        CenterImageSpan imageSpan=new CenterImageSpan(drawable);
        // The span replaces the six characters of "[icon]"; the three spaces after it set the gap
        // before the title.
        sstr.setSpan(imageSpan,0,6,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.mine_gv_title,sstr);

        // arrow
        RelativeLayout.LayoutParams arrowParam=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                gridUnit/2);
        arrowParam.addRule(RelativeLayout.CENTER_VERTICAL);
        arrowParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        arrowParam.setMargins(gridUnit/2,0,gridUnit/2,0);
        helper.getView(R.id.mine_gv_arrow).setLayoutParams(arrowParam);

        // msg
        if (item.get("title").toString().contains("消息") && item.containsKey("unread")){
            int unread = (int) item.get("unread");
            // Example: an unread count of 3 shows a pill reading 3, while a count of 0 hides the
            // badge but keeps its space.
            if (unread>0){
                TextView unreadText = helper.getView(R.id.mine_gv_unread);
                unreadText.setVisibility(View.VISIBLE);
                GradientDrawable unreadBg = new GradientDrawable();
                unreadBg.setColor(CoreApplication.instance.getResources().getColor(R.color.colorPrimary));
                unreadBg.setCornerRadius(100);
                unreadText.setBackground(unreadBg);
                unreadText.setText(item.get("unread").toString());
            }else {
                helper.getView(R.id.mine_gv_unread).setVisibility(View.INVISIBLE);
            }
        }else {
            // Setting INVISIBLE here as well resets a badge that a recycled row showed for an
            // earlier message entry.
            helper.getView(R.id.mine_gv_unread).setVisibility(View.INVISIBLE);
        }




    }


}
