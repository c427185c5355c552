package com.zaldavo.core.view.button;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * Tab button that draws the unread count in a red circle at its top right while the count is not 0.
 */
public class BadgeButton extends RadioButton {

    public int unreadMessage;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BadgeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setUnreadMessage(int unreadMessage) {
        this.unreadMessage = unreadMessage;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Any non-zero count, negative included, shows the badge.
        if (unreadMessage == 0) {
            return;
        }
        // The circle's radius follows the label's text size, its centre sits right of the middle.
        float radius = getTextSize() * 0.6f;
        // With a 20 px label the radius is 12, and the centre sits 24 px right of the middle.
        float x = getWidth() / 2f + radius * 2;
        float y = getPaddingTop() + radius;
        paint.setColor(Color.RED);
        canvas.drawCircle(x, y, radius, paint);
        paint.setColor(Color.WHITE);
        paint.setTextSize(radius);
        // drawText places the baseline, so shifting down a third of the radius roughly centres the
        // digits.
        canvas.drawText(String.valueOf(unreadMessage), x, y + radius / 3, paint);
    }
}
