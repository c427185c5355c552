/*
 * Sits between LoopViewPager's inner pager and the listeners registered on LoopViewPager. It maps
 * inner positions, which include a duplicated page at each end, to real positions with the adapter
 * wrapper. It jumps off those edge duplicates without animation, and it forwards scroll, state and
 * selection events using real positions.
 */
package app.ui.slider;

import androidx.viewpager.widget.ViewPager;

import com.zaldavo.core.view.slider.LoopPagerAdapterWrapper;
import com.zaldavo.core.view.slider.LoopViewPager;

public class LoopPageChangeListener implements ViewPager.OnPageChangeListener {


    public final LoopViewPager pager;
    /**
     * previousOffset holds the offset from the last onPageScrolled call, and lastSelectedPosition
     * holds the last real position reported as selected; both start at -1 so the first events
     * cannot match them.
     */
    public float previousOffset;
    public float lastSelectedPosition;

    public LoopPageChangeListener(LoopViewPager pager) {
        this.pager = pager;
        previousOffset = -1.0F;
        lastSelectedPosition = -1.0F;
    }


    @Override
    public void onPageScrollStateChanged(final int state) {
        LoopPagerAdapterWrapper adapter = LoopViewPager.getAdapterWrapper(pager);
        var position = 0;
        if (adapter != null) {
            var pos = LoopViewPager.getInnerCurrentItem(pager);
            var realPos = LoopViewPager.getAdapterWrapper(pager).toRealPosition(pos);

            // once idle on a duplicated edge page, jump to the matching real page without animation
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                if (pos == 0 || pos == LoopViewPager.getAdapterWrapper(pager).getCount() - 1) {
                    pager.setCurrentItem(realPos, false);
                }
            }
        }
        // Listeners hear the state only after any jump above has been requested.
        if (LoopViewPager.getOnPageChangeListeners(pager) != null) {
            for (; position < LoopViewPager.getOnPageChangeListeners(pager).size(); position++) {
                var listener = LoopViewPager.getOnPageChangeListeners(pager).get(position);
                if (listener != null) {
                    listener.onPageScrollStateChanged(state);
                }
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        var realPosition = position;
        if (LoopViewPager.getAdapterWrapper(pager) != null) {
            realPosition = LoopViewPager.getAdapterWrapper(pager).toRealPosition(position);
            // The jump needs a zero offset on both this and the previous callback, so it happens
            // once the pager has come to rest on an edge page, not mid-swipe.
            if (positionOffset == 0 && previousOffset == 0 && (position == 0 || position == LoopViewPager.getAdapterWrapper(pager).getCount() - 1)) {
                pager.setCurrentItem(realPosition, false);
            }
        }
        previousOffset = positionOffset;
        if (LoopViewPager.getOnPageChangeListeners(pager) != null) {
            for (var i = 0; i < LoopViewPager.getOnPageChangeListeners(pager).size(); i++) {
                var listener = LoopViewPager.getOnPageChangeListeners(pager).get(i);
                if (listener != null) {
                    if (realPosition != LoopViewPager.getAdapterWrapper(pager).getRealCount() - 1) {
                        listener.onPageScrolled(realPosition, positionOffset, positionOffsetPixels);
                    } else {
                        // On the last real page, listeners never see a fractional offset. Past
                        // halfway, for example at 0.7, they get page 0 at offset 0; otherwise they
                        // get the last page at offset 0.
                        if (positionOffset > .5) {
                            listener.onPageScrolled(0, 0, 0);
                        } else {
                            listener.onPageScrolled(realPosition, 0, 0);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onPageSelected(final int position) {
        final var realPosition = LoopViewPager.getAdapterWrapper(pager).toRealPosition(position);
        // After an edge jump, the new inner page maps to the same real position, and this check
        // keeps listeners from being told about it twice.
        if (lastSelectedPosition == realPosition) return;
        lastSelectedPosition = realPosition;
        if (LoopViewPager.getOnPageChangeListeners(pager) != null) {
            for (var i = 0; i < LoopViewPager.getOnPageChangeListeners(pager).size(); i++) {
                var listener = LoopViewPager.getOnPageChangeListeners(pager).get(i);
                if (listener != null) {
                    listener.onPageSelected(realPosition);
                }
            }
        }
    }


}
