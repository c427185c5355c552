/*
 * Adds chainable helpers to BaseViewHolder for the app's adapters. Each looks a view up by id,
 * changes it and returns this, so several calls can be chained in one statement.
 */
package com.zaldavo.core.view.recycler;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The adapters' view holder: BaseViewHolder plus layout params, rounded white backgrounds and
 * Fresco images by view id.
 */
public class RecyclerViewHolder extends BaseViewHolder {

    public RecyclerViewHolder(View view) {
        super(view);
    }

    public RecyclerViewHolder setLayoutParams(int viewId, ViewGroup.LayoutParams params) {
        getView(viewId).setLayoutParams(params);
        return this;
    }

    /**
     * Builds a new white rounded drawable on each call and replaces the view's whole background,
     * including any color set earlier.
     */
    public RecyclerViewHolder setBackgroundCorner(int viewId, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.WHITE);
        drawable.setCornerRadius(radius);
        getView(viewId).setBackground(drawable);
        return this;
    }

    public RecyclerViewHolder setImageUri(int viewId, String url) {
        // The id must name a SimpleDraweeView; the generic getView casts to the variable's type,
        // so any other view fails with a ClassCastException.
        SimpleDraweeView view = getView(viewId);
        view.setImageURI(url);
        return this;
    }
}
