/*
 * Moves a CollapsingToolbarLayout by translation, in step with vertical nested scrolls from a
 * RecyclerView. Three fields carry state between calls. collapsed and scrolledToTop are cleared on
 * each touch-down, and lastVisiblePosition remembers the previous first fully visible item. The
 * toolbar moves only while item 0 is fully visible, and only between fully hidden (−height) and
 * fully shown (0). The scroll it takes is reported as consumed.
 */
package com.zaldavo.xxdaq.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.CollapsingToolbarLayout;

public class TextViewBehavior extends CoordinatorLayout.Behavior<CollapsingToolbarLayout> {

    public boolean scrolledToTop;
    public boolean collapsed;
    /**
     * Starts at −1, so the first scroll cannot count as arriving at item 0.
     */
    public int lastVisiblePosition = -1;

    public TextViewBehavior() {
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, CollapsingToolbarLayout child, MotionEvent ev) {
        // A new gesture clears both flags; returning false never takes the touch away from
        // children.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            scrolledToTop = false;
            collapsed = false;
        }
        return false;
    }

    public TextViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull CollapsingToolbarLayout child, @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        // Accepts only vertical nested scrolls, so dy below is the y movement.
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull CollapsingToolbarLayout child, @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        // touch scrolls are also passed to the older callback
        if (type == ViewCompat.TYPE_TOUCH) {
            onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
        }

        boolean didScroll = false;
        if (target instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) target;
            // The list must use a LinearLayoutManager or a subclass, otherwise this cast throws.
            LinearLayoutManager recyclerViewLayoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
            int firstVisiblePosition = recyclerViewLayoutManager.findFirstCompletelyVisibleItemPosition();
            // Set when item 0 became fully visible on this call, for example going from 3 to 0.
            // Until the next touch-down, the toolbar then stays put.
            if (firstVisiblePosition == 0 && firstVisiblePosition < lastVisiblePosition) {
                scrolledToTop = true;
            }
            // Blocked once scrolledToTop is set. Also blocked when dy > 0 and the toolbar is
            // already fully hidden, unless collapsed was set earlier in this gesture.
            didScroll = (!(dy > 0) || child.getTranslationY() != -child.getHeight() || collapsed) && !scrolledToTop;

            //do actual scrolling
            if (didScroll && firstVisiblePosition == 0) {
                // For example, with height 300, translation −250 and dy 80, the new value −330
                // clamps to −300 and sets collapsed. With dy −100 from −50, the new value 50
                // clamps to 0.
                float newTranslation = child.getTranslationY() - dy;
                float requiredTranslation;
                /**
                 * Special case for collapsing of the child view: the translation is clamped to the height of the
                 * CollapsingToolbarLayout view.
                 */
                if (newTranslation < -child.getHeight()) {

                    requiredTranslation = -child.getHeight();

                    collapsed = true;
                }
                /**
                 * Special case for expanding of the child view. I will set translation of the child view as 0 if it is larger
                 * than that.
                 */
                else if (newTranslation > 0) {
                    requiredTranslation = 0;
                } else {
                    requiredTranslation = newTranslation;
                }
                child.setTranslationY(requiredTranslation);
                // The whole dy is claimed even when clamping used only part of it, so the list
                // does not scroll in that step.
                consumed[1] = dy;
            }
            // Updated on every RecyclerView pre-scroll, so the next call can detect arrival at
            // item 0.
            lastVisiblePosition = firstVisiblePosition;
        }
    }

}
