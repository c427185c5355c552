/*
 * Keeps a running total of a fragment's vertical scroll by adding each dy to its load offset. When
 * the scroll state changes, it shows the move-to-top control once that offset reaches twice the
 * screen height, and hides it below that.
 */
package app.ui.fragment.callback;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldavo.xxdaq.main.fragment.BaseFragment;

public class BaseFragmentScrollListener extends RecyclerView.OnScrollListener {
    public final BaseFragment fragment;

    public BaseFragmentScrollListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        // Example: with screenHeight 1920, offsets below 3840 hide the control and 3840 or more
        // show it.
        if (BaseFragment.getLoadOffset(fragment) < fragment.screenHeight *2) {
            fragment.hideMoveTop();
        } else {
            fragment.showMoveTop();
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // dy is negative when scrolling up, so the offset shrinks back as the list returns toward
        // the top.
        int newOffset = BaseFragment.getLoadOffset(fragment) + dy;
        BaseFragment.setLoadOffset(fragment, newOffset);
    }
}
