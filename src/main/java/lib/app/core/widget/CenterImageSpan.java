/*
 * Draws its drawable vertically centred between the line's top and bottom instead of on the
 * baseline.
 */
package lib.app.core.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * An image span drawn vertically centred on its line.
 */
public class CenterImageSpan extends ImageSpan {

    public CenterImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        canvas.save();
        // Offset is (top + bottom - height) / 2: top 0, bottom 40, height 20 gives 10. Save and
        // restore keep the shift off later drawing.
        canvas.translate(x, (top + bottom - drawable.getBounds().height()) / 2f);
        drawable.draw(canvas);
        canvas.restore();
    }
}
