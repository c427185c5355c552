/*
 * Keeps CircleIndicator's dots in step with its ViewPager adapter. When the data set changes and
 * the page count differs from the number of dot views, it adjusts lastPosition and rebuilds the
 * dots.
 */
package app.ui.slider;

import android.database.DataSetObserver;

import androidx.viewpager.widget.PagerAdapter;

import com.zaldavo.core.view.slider.CircleIndicator;

public class IndicatorDataObserver extends DataSetObserver
{

    public final CircleIndicator indicator;

    public IndicatorDataObserver(CircleIndicator indicator) {
        super();
        this.indicator = indicator;
    }

    @Override
    public void onChanged() {
        super.onChanged();
        if (CircleIndicator.getViewPager(indicator) == null) {
            return;
        }

        PagerAdapter adapter = CircleIndicator.getViewPager(indicator).getAdapter();
        int newCount = adapter != null ? adapter.getCount() : 0;
        int currentCount = indicator.getChildCount();
        if (newCount == currentCount) {
            // No change
            return;
        } else if (indicator.lastPosition < newCount) {
            indicator.lastPosition = CircleIndicator.getViewPager(indicator).getCurrentItem();
        } else {
            indicator.lastPosition = -1;
        }
        CircleIndicator.rebuildIndicators(indicator);
    }
}
