/*
 * Renders one centred tab title that switches between two colors when its page is selected or
 * deselected.
 */
package com.zaldavo.core.view.indicator.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import app.view.indicator.base.PagerTitle;

/**
 * A tab title in the selected color while its page is selected, in the normal color otherwise.
 */
public class SimplePagerTitleView extends TextView implements PagerTitle {

    /**
     * Both colors default to 0, fully transparent, so set them before the first onSelected or
     * onDeselected call, or the text disappears.
     */
    public int normalColor;
    public int selectedColor;

    public SimplePagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // 10 dp of side padding turned into pixels; at density 3 that is 30 px on each side.
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    @Override
    public void onSelected() {
        // Only the text color changes on selection; size and style stay the same.
        setTextColor(selectedColor);
    }

    @Override
    public void onDeselected() {
        setTextColor(normalColor);
    }
}
