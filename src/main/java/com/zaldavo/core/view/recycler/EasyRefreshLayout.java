/*
 * Wraps a RecyclerView with pull-to-refresh and load-at-end. The touch handlers turn a downward
 * drag into a translation of the list, and the refreshing flag blocks further pulls until
 * finishRefresh. A scroll listener on the list fires the load-more action, and the loadingMore
 * flag blocks repeats until finishLoadMore. Whichever listener was added last supplies both
 * actions, and refresh and load more never start while a refresh runs.
 */
package com.zaldavo.core.view.recycler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.widget.refresh.LoadMoreMode;

/**
 * Hosts a RecyclerView: dragging the list down from its top by more than refreshDistance and
 * releasing starts a refresh (a spinner shows above the list until the refresh is finished), and
 * scrolling the list to its end starts a load more while the mode is COMMON_MODEL. Each runs once
 * until its finish method is called.
 */
public class EasyRefreshLayout extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * loadData refreshes, onRetry loads more.
     */
    public interface RefreshListener {
        void onRetry();

        void loadData();
    }

    /**
     * onRefresh refreshes, onLoadMore loads more.
     */
    public interface RefreshLoadListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Checked through canPull, so turning it off stops new pulls but does not end a refresh
     * already running.
     */
    public boolean enablePullToRefresh = true;
    public LoadMoreMode loadMoreModel = LoadMoreMode.COMMON_MODEL;
    /**
     * Set only by autoRefresh, which a long enough release also calls, and cleared only by
     * finishRefresh or finishRefreshing. The owner must call one of them, or pulls and load more
     * stay blocked.
     */
    public boolean refreshing;
    /**
     * Set by the scroll listener and cleared only by finishLoadMore. If that is never called, no
     * further load more starts.
     */
    public boolean loadingMore;
    public Runnable refreshAction;
    public Runnable loadMoreAction;
    public RecyclerView target;
    public final ProgressBar header;
    public final int touchSlop;
    public final int refreshDistance;
    public float downY;

    public EasyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 64 dp in pixels, for example 128 px at density 2. The list moves at half the finger's
        // speed, so the finger must travel 256 px to reach it.
        refreshDistance = (int) (64 * getResources().getDisplayMetrics().density);
        header = new ProgressBar(context);
        header.setVisibility(GONE);
        addView(header, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL));
    }

    public void setEnablePullToRefresh(boolean enable) {
        enablePullToRefresh = enable;
    }

    public void setLoadMoreModel(LoadMoreMode mode) {
        loadMoreModel = mode;
    }

    public void addRefreshListener(OnRefreshListener listener) {
        setOnRefreshListener(listener);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        // Each listener type is reduced to two Runnables, and every add or set call replaces both
        // actions from the previous listener.
        refreshAction = listener::onRefresh;
        loadMoreAction = listener::onLoadMore;
    }

    public void addRefreshListener(RefreshListener listener) {
        // Maps loadData to refresh and onRetry to load more.
        refreshAction = listener::loadData;
        loadMoreAction = listener::onRetry;
    }

    public void addRefreshListener(RefreshLoadListener listener) {
        refreshAction = listener::onRefresh;
        loadMoreAction = listener::onLoadMore;
    }

    /**
     * Shows the spinner and refreshes, as a long enough pull does.
     */
    public void autoRefresh() {
        // Without a refresh action the spinner is never shown, so the flag cannot get stuck on.
        if (refreshing || refreshAction == null) {
            return;
        }
        refreshing = true;
        // Holds the list at the full pull distance with the spinner visible until finishRefresh
        // moves it back.
        setPullOffset(refreshDistance);
        refreshAction.run();
    }

    public void finishRefresh() {
        refreshing = false;
        setPullOffset(0);
    }

    public void finishRefreshing() {
        finishRefresh();
    }

    public void finishLoadMore() {
        loadingMore = false;
    }

    public void setPullOffset(float offset) {
        // Any offset above 0 shows the spinner, so even a short drag reveals it.
        header.setVisibility(offset > 0 ? VISIBLE : GONE);
        if (target != null) {
            target.setTranslationY(offset);
        }
    }

    public boolean canPull() {
        // A pull is allowed only while the list is scrolled to its top, meaning it cannot scroll
        // further up. With no list yet, only the enable flag and refreshing decide.
        return enablePullToRefresh && !refreshing && (target == null || !target.canScrollVertically(-1));
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Only a RecyclerView child becomes the target. The spinner, added in the constructor,
        // never does, and a later RecyclerView replaces an earlier one.
        if (child instanceof RecyclerView) {
            target = (RecyclerView) child;
            target.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    // Fires when the user scrolls down (dy above 0) and the list cannot scroll
                    // further down, so opening an already short list without scrolling never loads
                    // more.
                    if (dy > 0 && !recyclerView.canScrollVertically(1) && loadMoreModel == LoadMoreMode.COMMON_MODEL
                            && !loadingMore && !refreshing && loadMoreAction != null) {
                        loadingMore = true;
                        loadMoreAction.run();
                    }
                }
            });
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Records where the gesture starts; once the layout takes over from the child,
            // onTouchEvent may never see this DOWN.
            downY = ev.getY();
        }
        // Takes over the gesture only on a downward move beyond the touch slop while pulling is
        // allowed, so taps and upward scrolls stay with the list.
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && ev.getY() - downY > touchSlop && canPull();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false gives up the gesture, for example once a refresh has started or the list
        // has left its top.
        if (!canPull()) {
            return false;
        }
        // The list follows the finger at half its speed.
        float offset = Math.max(0, ev.getY() - downY) / 2;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                setPullOffset(offset);
                break;
            case MotionEvent.ACTION_UP:
                // The offset is already halved: with refreshDistance 128 px, a 300 px drag gives
                // 150 and refreshes, while a 200 px drag gives 100 and springs back.
                if (offset >= refreshDistance && refreshAction != null) {
                    autoRefresh();
                } else {
                    setPullOffset(0);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                setPullOffset(0);
                break;
        }
        // Consumes every event while pulling is allowed, so the list does not also scroll during
        // the drag.
        return true;
    }
}
