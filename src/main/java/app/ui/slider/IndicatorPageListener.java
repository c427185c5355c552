/*
 * Moves CircleIndicator's highlighted dot when the ViewPager selects a page; scroll and state
 * events are ignored.
 */
package app.ui.slider;

import androidx.viewpager.widget.ViewPager;

import com.zaldavo.core.view.slider.CircleIndicator;

public class IndicatorPageListener implements ViewPager.OnPageChangeListener
{

    public final CircleIndicator indicator;

    public IndicatorPageListener(CircleIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // No adapter, or zero pages, means there are no dots to select, so nothing changes.
        if (CircleIndicator.getViewPager(indicator).getAdapter() == null || CircleIndicator.getViewPager(indicator).getAdapter().getCount() <= 0) {
            return;
        }
        indicator.selectIndicator(position);
        // lastPosition is set after selectIndicator, so during that call it still holds the
        // previous page.
        indicator.lastPosition = position;
    }
}
