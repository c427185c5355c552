/*
 * Forwards only the settled page selection from a ViewPager to a MagicIndicator. Drag offsets and
 * scroll states are ignored, so the indicator jumps to the new page instead of following the
 * finger.
 */
package lib.app.core.widget.indicator;

import androidx.viewpager.widget.ViewPager;

import com.zaldavo.core.view.indicator.MagicIndicator;

/**
 * Passes the pager's selected page on to the tab indicator.
 */
public class IndicatorPageListener implements ViewPager.OnPageChangeListener {

    public final MagicIndicator indicator;

    public IndicatorPageListener(MagicIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        indicator.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
