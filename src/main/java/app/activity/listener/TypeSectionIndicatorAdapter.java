/*
 * Builds the tab strip for the type-section pager. The tab count and titles come from the
 * activity's typeList, and a single white line indicator marks the current tab. Titles are a theme
 * color when unselected and white when selected. Tapping a title moves mPager to that title's
 * index.
 */
package app.activity.listener;

import android.content.Context;
import android.graphics.Color;

import com.zaldavo.core.view.indicator.view.SimplePagerTitleView;
import com.zaldavo.xxdaq.R;
import com.zaldavo.xxdaq.main.activity.TypeSectionActivity;

import app.view.indicator.base.IndicatorAdapter;
import app.view.indicator.base.PagerIndicator;
import app.view.indicator.base.PagerTitle;
import app.view.indicator.line.LinePagerIndicator;

public class TypeSectionIndicatorAdapter extends IndicatorAdapter {
    public final TypeSectionActivity activity;

    public TypeSectionIndicatorAdapter(TypeSectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // typeList must be non-null whenever the strip asks for its count, since size() is called
        // on it directly.
        return activity.typeList.size();
    }

    @Override
    public PagerIndicator getIndicator(Context context) {
        LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
        linePagerIndicator.setMode(1);
        linePagerIndicator.setColors(Color.WHITE);
        return linePagerIndicator;
    }

    @Override
    public PagerTitle getTitleView(Context context, int index) {
        SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
        // The unselected color comes from the activity's resources, so titles follow that color
        // entry.
        simplePagerTitleView.setNormalColor(activity.getResources().getColor(R.color.color_ff46));
        simplePagerTitleView.setSelectedColor(Color.WHITE);
        // index must stay below getCount(), or get() throws.
        simplePagerTitleView.setText(activity.typeList.get(index).name);
        simplePagerTitleView.setTextSize(12.0f);
        // The lambda captures this title's index, so each tab switches the pager to its own page.
        simplePagerTitleView.setOnClickListener(v -> activity.mPager.setCurrentItem(index));
        // The title view gets a transparent background, so only its text colors mark selection and
        // the line indicator draws the highlight.
        simplePagerTitleView.setBackgroundColor(Color.TRANSPARENT);
        return simplePagerTitleView;
    }
}
