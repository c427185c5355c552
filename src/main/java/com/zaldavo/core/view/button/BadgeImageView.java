package com.zaldavo.core.view.button;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image button that draws a red dot of badgeSize pixels at its top right corner while the badge is on.
 */
public class BadgeImageView extends ImageView {

    public int badgeSize;
    public boolean badge;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BadgeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.RED);
    }

    public void setBadgeSize(int badgeSize) {
        this.badgeSize = badgeSize;
        invalidate();
    }

    public void setBadge(boolean badge) {
        this.badge = badge;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (badge) {
            // badgeSize 0 leaves nothing visible even with the badge on.
            float radius = badgeSize / 2f;
            // Centred one radius in from the right and top edges, so the dot touches both:
            // badgeSize 16 puts its centre at (width - 8, 8).
            canvas.drawCircle(getWidth() - radius, radius, radius, paint);
        }
    }
}
