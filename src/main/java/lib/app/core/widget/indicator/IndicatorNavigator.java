/*
 * A horizontal scroller holding a FrameLayout, where a LinearLayout of adapter-made titles sits
 * under the adapter's indicator. setAdapter builds the titles and the indicator, then selects page
 * 0. onPageSelected marks one title selected and the rest deselected, tells the indicator which
 * title view to follow, and scrolls so that title sits in the middle.
 */
package lib.app.core.widget.indicator;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import app.view.indicator.base.IndicatorAdapter;
import app.view.indicator.base.PagerIndicator;
import app.view.indicator.base.PagerTitle;

/**
 * A horizontally scrolling row of the adapter's titles with its indicator laid over them; the
 * selected title is scrolled to the middle.
 */
public class IndicatorNavigator extends HorizontalScrollView {

    public final FrameLayout content;
    public final LinearLayout titles;
    public PagerIndicator indicator;

    public IndicatorNavigator(Context context) {
        super(context);
        setHorizontalScrollBarEnabled(false);
        content = new FrameLayout(context);
        titles = new LinearLayout(context);
        content.addView(titles, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(IndicatorAdapter adapter) {
        titles.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Adapter titles and the indicator must also be Views, or these casts throw.
            titles.addView((View) adapter.getTitleView(getContext(), i),
                    new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        indicator = adapter.getIndicator(getContext());
        content.addView((View) indicator, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        onPageSelected(0);
    }

    public void onPageSelected(int position) {
        for (int i = 0; i < titles.getChildCount(); i++) {
            PagerTitle title = (PagerTitle) titles.getChildAt(i);
            if (i == position) {
                title.onSelected();
            } else {
                title.onDeselected();
            }
        }
        View title = titles.getChildAt(position);
        indicator.onPageSelected(position, title);
        // Centring: left 300 and width 100 in a 400-wide navigator gives a scroll of 150, placing
        // the title at 150 to 250; the scroller clamps targets past either end.
        smoothScrollTo(title.getLeft() - (getWidth() - title.getWidth()) / 2, 0);
    }
}
