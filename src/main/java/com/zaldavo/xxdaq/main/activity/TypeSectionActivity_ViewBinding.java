/*
 * Attaches TypeSectionActivity's view fields to the views found by id in a source view, sets a
 * TypeSectionClickListener on the back view, and detaches them all in unbind. The constructor
 * fills the fields and unbind clears them once; a second unbind throws IllegalStateException
 * because target is already null.
 */
package com.zaldavo.xxdaq.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldavo.core.view.indicator.MagicIndicator;
import com.zaldavo.xxdaq.R;

import app.activity.listener.TypeSectionClickListener;

public class TypeSectionActivity_ViewBinding implements Unbinder {
    public TypeSectionActivity target;

    /**
     * Kept so that unbind can remove the click listener after the activity's own mBack field has
     * been cleared.
     */
    public View backView;

    @UiThread
    public TypeSectionActivity_ViewBinding(final TypeSectionActivity target, View source) {
        this.target = target;

        View view;
        // The required lookups fail with an exception when an id is missing from the layout; the
        // quoted text names the field in that message.
        target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.dtl_layout, "field 'mTitleLayout'", LinearLayout.class);
        // The back view is looked up once and serves both as the mBack field and as the click
        // source.
        view = Utils.findRequiredView(source, R.id.dtl_back, "field 'mBack' and method 'onClick'");
        target.mBack = Utils.castView(view, R.id.dtl_back, "field 'mBack'", TextView.class);
        backView = view;
        view.setOnClickListener(new TypeSectionClickListener(this, target));
        target.mTitleImg = Utils.findRequiredViewAsType(source, R.id.dtl_img, "field 'mTitleImg'", ImageView.class);
        target.mTitleText = Utils.findRequiredViewAsType(source, R.id.dtl_text, "field 'mTitleText'", TextView.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.ts_scroll, "field 'mScrollView'", ScrollView.class);
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.ts_indicator, "field 'mIndicator'", MagicIndicator.class);
        target.mPager = Utils.findRequiredViewAsType(source, R.id.ts_pager, "field 'mPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TypeSectionActivity target = this.target;
        if (target==null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes any later unbind fail at the check above.
        this.target = null;

        target.mTitleLayout = null;
        target.mBack = null;
        target.mTitleImg = null;
        target.mTitleText = null;
        target.mScrollView = null;
        target.mIndicator = null;
        target.mPager = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
