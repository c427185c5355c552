/*
 * A plain mutable set of CircleIndicator look settings: size and margin default to -1, animators
 * to 0, with a default dot drawable, horizontal orientation and centered gravity.
 */
package app.ui.slider;

import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.annotation.AnimatorRes;
import androidx.annotation.DrawableRes;

import com.zaldavo.core.R;

public class IndicatorStyle
{

    public int indicatorWidth = -1;
    public int indicatorHeight = -1;
    public int indicatorMargin = -1;

    @DrawableRes
    public int indicatorBackgroundRes;

    @AnimatorRes
    public int enterAnimatorRes = 0;

    @AnimatorRes
    public int exitAnimatorRes = 0;

    @DrawableRes
    public int indicatorDrawableRes = R.drawable.slider_indicator_style;

    public int orientation = LinearLayout.HORIZONTAL;

    public int gravity = Gravity.CENTER;

}
