/*
 * onPageSelected stores the selected title and index and redraws. onDraw takes the line's span
 * from that title's left and right edges and its colour from the index. The edges are read in the
 * title's parent coordinates but drawn in this view's own, so this view and the titles must share
 * a horizontal origin.
 */
package app.view.indicator.line;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import app.view.indicator.base.PagerIndicator;

/**
 * Draws a line along the bottom of the selected title: as wide as the title, or in mode 1 as wide
 * as its text. Colors are used in turn by page index.
 */
public class LinePagerIndicator extends View implements PagerIndicator {

    public int mode;
    public Integer[] colors = {Color.WHITE};
    public View title;
    public int index;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LinePagerIndicator(Context context) {
        super(context);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setColors(Integer... colors) {
        this.colors = colors;
    }

    @Override
    public void onPageSelected(int index, View title) {
        this.index = index;
        this.title = title;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (title == null) {
            return;
        }
        float left = title.getLeft();
        float right = title.getRight();
        if (mode == 1 && title instanceof TextView) {
            TextView text = (TextView) title;
            // The inset is half the gap between the view width and the text width. A 200 px title
            // with 120 px of text gives 40, so the line runs from left+40 to right-40.
            float inset = (title.getWidth() - text.getPaint().measureText(text.getText().toString())) / 2;
            left += inset;
            right -= inset;
        }
        // Colours cycle by page index: with {red, blue}, page 3 gets 3 % 2 = 1, which is blue.
        paint.setColor(colors[index % colors.length]);
        // The line is 3 dp thick and sits at the bottom edge of this view.
        float lineHeight = 3 * getResources().getDisplayMetrics().density;
        canvas.drawRect(left, getHeight() - lineHeight, right, getHeight(), paint);
    }
}
