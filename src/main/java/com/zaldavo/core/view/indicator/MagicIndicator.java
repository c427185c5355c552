/*
 * Hosts one tab navigator, filling the whole frame, and forwards page selections from a pager to
 * it.
 */
package com.zaldavo.core.view.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import lib.app.core.widget.indicator.IndicatorNavigator;

/**
 * Holds the tab navigator and passes the pager's page selection on to it.
 */
public class MagicIndicator extends FrameLayout {

    public IndicatorNavigator navigator;

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNavigator(IndicatorNavigator navigator) {
        this.navigator = navigator;
        // Clears any earlier navigator first, so the frame only ever holds the latest one.
        removeAllViews();
        addView(navigator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void onPageSelected(int position) {
        // Selections that arrive before a navigator is set are dropped.
        if (navigator != null) {
            navigator.onPageSelected(position);
        }
    }
}
