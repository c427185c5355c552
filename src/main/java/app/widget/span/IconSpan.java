package app.widget.span;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * The image span that puts an icon in place of the "[icon]" placeholder of a text.
 */
public class IconSpan extends ImageSpan {

    /**
     * verticalAlignment takes the ImageSpan constants such as ALIGN_BOTTOM or ALIGN_BASELINE.
     */
    public IconSpan(Drawable drawable, int verticalAlignment) {
        super(drawable, verticalAlignment);
    }
}
