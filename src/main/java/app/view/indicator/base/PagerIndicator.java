package app.view.indicator.base;

import android.view.View;

/**
 * A view laid over the tab titles that marks the selected one.
 */
public interface PagerIndicator {

    /**
     * title is the selected tab's view, so the indicator can take its bounds.
     */
    void onPageSelected(int index, View title);
}
