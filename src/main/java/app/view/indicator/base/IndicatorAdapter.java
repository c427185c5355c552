package app.view.indicator.base;

import android.content.Context;

/**
 * Supplies an IndicatorNavigator with its tab titles and the indicator drawn under the selected one.
 */
public abstract class IndicatorAdapter {

    /**
     * Number of tabs; title views are asked for by index within this count.
     */
    public abstract int getCount();

    public abstract PagerIndicator getIndicator(Context context);

    public abstract PagerTitle getTitleView(Context context, int index);
}
