/*
 * Feeds RecyclerView scroll events into BaseActivity's shared scroll total and its move-to-top
 * button.
 */
package app.activity.listener;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldavo.xxdaq.main.activity.BaseActivity;

/**
 * Adds up vertical scroll offsets and shows the move-to-top button once the total reaches twice the
 * screen height.
 */
public class BaseScrollListener extends RecyclerView.OnScrollListener {

    public final BaseActivity activity;

    public BaseScrollListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // dy is negative on upward scrolls, so the running total shrinks again.
        BaseActivity.setScrollOffset(activity, BaseActivity.getScrollOffset(activity) + dy);
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        // Checked only on scroll-state changes. With a screen height of 1000, the button shows at
        // a total of 2000 or more.
        if (BaseActivity.getScrollOffset(activity) < BaseActivity.getScreenHeight(activity) * 2) {
            activity.hideMoveTop();
        } else {
            activity.showMoveTop();
        }
    }
}
