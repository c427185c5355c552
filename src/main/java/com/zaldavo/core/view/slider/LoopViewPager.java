/*
 * Wraps the given adapter in a LoopPagerAdapterWrapper and converts between real and inner
 * positions at the public API. One internal LoopPageChangeListener is registered on the base
 * pager. Listeners that callers add go into a separate list, which that listener reaches through
 * the static accessors. Auto scroll reposts itself on the view's handler until it is stopped.
 */
package com.zaldavo.core.view.slider;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import app.ui.slider.LoopPageChangeListener;

/**
 * A ViewPager that wraps its adapter in a LoopPagerAdapterWrapper, so paging past the last page
 * reaches the first again. getAdapter, getCurrentItem, setCurrentItem(int, boolean) and the page
 * listeners speak real positions; auto scroll moves one page forward every AUTO_SCROLL_DELAY ms.
 */
public class LoopViewPager extends ViewPager {

    /**
     * Milliseconds between two automatic page moves.
     */
    public static final int AUTO_SCROLL_DELAY = 3000;

    public LoopPagerAdapterWrapper adapter;
    public boolean boundaryCaching;
    public boolean boundaryLooping = true;
    public final List<OnPageChangeListener> onPageChangeListeners = new ArrayList<>();
    /**
     * Advancing from the real last page loops round. With 3 pages, real 2 plus 1 is 3, which maps
     * to inner 4, the copy of the first page, since (4 - 1 + 3) % 3 = 0.
     */
    public final Runnable autoScroll = new Runnable() {
        @Override
        public void run() {
            setCurrentItem(getCurrentItem() + 1, true);
            // Reposts itself, so one start keeps it running until stopAutoScroll removes it.
            postDelayed(this, AUTO_SCROLL_DELAY);
        }
    };

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registered on the base class directly, because the overridden addOnPageChangeListener
        // only stores listeners in the list.
        super.addOnPageChangeListener(new LoopPageChangeListener(this));
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        this.adapter = new LoopPagerAdapterWrapper(adapter);
        // The flags are copied before super.setAdapter, so the first pages are created with the
        // wrapper's counts and caching already set.
        this.adapter.boundaryCaching = boundaryCaching;
        this.adapter.boundaryLooping = boundaryLooping;
        super.setAdapter(this.adapter);
        // Starts on real page 0, which is inner page 1 while looping, not the copy of the last
        // page at inner 0.
        setCurrentItem(0, false);
    }

    @Override
    public PagerAdapter getAdapter() {
        return adapter == null ? null : adapter.getRealAdapter();
    }

    @Override
    public int getCurrentItem() {
        return adapter == null ? 0 : adapter.toRealPosition(super.getCurrentItem());
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        // Needs setAdapter to have run first, because the wrapper does the position mapping.
        super.setCurrentItem(adapter.toInnerPosition(item), smoothScroll);
    }

    @Override
    public void addOnPageChangeListener(@NonNull OnPageChangeListener listener) {
        // These listeners are not registered on the base pager; they only get calls passed on from
        // the internal LoopPageChangeListener.
        onPageChangeListeners.add(listener);
    }

    public void setBoundaryCaching(boolean flag) {
        boundaryCaching = flag;
        if (adapter != null) {
            adapter.boundaryCaching = flag;
        }
    }

    public void setBoundaryLooping(boolean flag) {
        boundaryLooping = flag;
        if (adapter != null) {
            adapter.boundaryLooping = flag;
            // The inner count changes by 2, so the pager is told to reload, and then it goes back
            // to the first real page.
            adapter.notifyDataSetChanged();
            setCurrentItem(0, false);
        }
    }

    public void startAutoScroll() {
        // Removing first keeps repeated starts from running two chains at once.
        removeCallbacks(autoScroll);
        postDelayed(autoScroll, AUTO_SCROLL_DELAY);
    }

    public void stopAutoScroll() {
        removeCallbacks(autoScroll);
    }

    private int innerCurrentItem() {
        return super.getCurrentItem();
    }

    /**
     * Static accessors for helpers that need the wrapper, the raw inner position and the
     * caller-added listeners.
     */
    public static LoopPagerAdapterWrapper getAdapterWrapper(LoopViewPager pager) {
        return pager.adapter;
    }

    public static int getInnerCurrentItem(LoopViewPager pager) {
        return pager.innerCurrentItem();
    }

    public static List<OnPageChangeListener> getOnPageChangeListeners(LoopViewPager pager) {
        return pager.onPageChangeListeners;
    }
}
