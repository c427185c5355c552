/*
 * Draws a row of dots, one per page of a bound ViewPager, and marks the current page's dot as
 * selected. setViewPager builds the dots, then registers a page listener to move the selection and
 * a data observer so adapter changes can rebuild them. The static accessors let those helpers
 * reach the pager and rebuild the dots.
 */
package com.zaldavo.core.view.slider;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.ui.slider.IndicatorDataObserver;
import app.ui.slider.IndicatorPageListener;
import app.ui.slider.IndicatorStyle;

/**
 * One dot per page of the bound pager; the dot of the current page is selected, so the style's
 * drawable shows it through its selected state.
 */
public class CircleIndicator extends LinearLayout {

    public ViewPager viewPager;
    public final IndicatorStyle style = new IndicatorStyle();
    /**
     * -1 means no dot has been marked yet, so selectIndicator skips clearing one.
     */
    public int lastPosition = -1;

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(style.orientation);
        setGravity(style.gravity);
    }

    /**
     * The pager's adapter must already be set, because an observer is registered on it. For a
     * LoopViewPager, getAdapter returns the real adapter, so the dots count real pages.
     */
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // Reset before the rebuild, because an old position could point past the new, shorter row
        // of dots.
        lastPosition = -1;
        rebuildIndicators(this);
        IndicatorPageListener listener = new IndicatorPageListener(this);
        viewPager.addOnPageChangeListener(listener);
        viewPager.getAdapter().registerDataSetObserver(new IndicatorDataObserver(this));
        // Applies the current page straight away, without waiting for the first page change.
        listener.onPageSelected(viewPager.getCurrentItem());
    }

    public void selectIndicator(int position) {
        if (lastPosition >= 0 && lastPosition < getChildCount()) {
            getChildAt(lastPosition).setSelected(false);
        }
        // The position must be a valid child index; no bounds check is done here, unlike for the
        // previous dot.
        getChildAt(position).setSelected(true);
    }

    public static ViewPager getViewPager(CircleIndicator indicator) {
        return indicator.viewPager;
    }

    /**
     * Sizes and margins of -1 in the style mean the default of 5 dp.
     */
    public static void rebuildIndicators(CircleIndicator indicator) {
        indicator.removeAllViews();
        PagerAdapter adapter = indicator.viewPager.getAdapter();
        // A pager without an adapter gets an empty row rather than failing.
        int count = adapter == null ? 0 : adapter.getCount();
        int current = indicator.viewPager.getCurrentItem();
        IndicatorStyle style = indicator.style;
        // The 5 dp default in pixels, for example 15 px at density 3; any negative style value
        // falls back to it.
        int size = (int) (5 * indicator.getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(indicator.getContext());
            dot.setBackgroundResource(style.indicatorDrawableRes);
            dot.setSelected(i == current);
            LayoutParams params = new LayoutParams(style.indicatorWidth < 0 ? size : style.indicatorWidth,
                    style.indicatorHeight < 0 ? size : style.indicatorHeight);
            // The margin goes on both sides, so neighbouring dots are two margins apart: 10 dp
            // with the default.
            params.leftMargin = params.rightMargin = style.indicatorMargin < 0 ? size : style.indicatorMargin;
            indicator.addView(dot, params);
        }
    }
}
