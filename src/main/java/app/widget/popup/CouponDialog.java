/*
 * The content fields must be set before the first show, because onCreate reads them once; changing
 * width, gravity or margins after that does not reach a created dialog. onStart picks the
 * animation again and replays it on every show. The listener helpers search customView, so it has
 * to be set before they are called.
 */
package app.widget.popup;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import app.widget.popup.anim.AnimationType;

/**
 * The window every app dialog shows: customView is put into container at width x height with the
 * margins (marginBottom is added to the bottom one), the window takes gravity and dimAmount, and
 * the content enters with its animation each time it is shown.
 */
public class CouponDialog extends Dialog {

    public final FrameLayout container;
    public View customView;
    public int width;
    public int height;
    public int gravity = Gravity.CENTER;
    public float dimAmount = 0.5f;
    public int marginBottom;
    /**
     * Starts at 0x0 with no margins, and onCreate overwrites the width and height. Callers can put
     * margins here before the dialog is shown.
     */
    public ViewGroup.MarginLayoutParams marginParams = new FrameLayout.LayoutParams(0, 0);
    // The dialogs set the animation under one of these spellings each.
    public AnimationType animationType;
    public AnimationType animType;
    public int animationDuration;
    public int animDuration;
    public int animationInterval;

    public CouponDialog(Context context, int themeResId) {
        super(context, themeResId);
        container = new FrameLayout(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        marginParams.width = width;
        marginParams.height = height;
        // The += keeps a margin already on marginParams: 10 set there plus a marginBottom of 20
        // gives 30.
        marginParams.bottomMargin += marginBottom;
        // customView must have no parent yet, or addView throws IllegalStateException.
        container.addView(customView, marginParams);
        setContentView(container);
        getWindow().setGravity(gravity);
        getWindow().setDimAmount(dimAmount);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // animationType wins when both fields are set.
        AnimationType type = animationType != null ? animationType : animType;
        if (type == null) {
            return;
        }
        // FadeIn goes from alpha 0 to 1. SlideTop starts one own height above (-1) and SlideBottom
        // one height below (1), and both end in place.
        Animation animation = type == AnimationType.FadeIn ? new AlphaAnimation(0, 1)
                : new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, type == AnimationType.SlideTop ? -1 : 1, Animation.RELATIVE_TO_SELF, 0);
        // The three duration fields are added together, so a dialog that sets only one gets that
        // length.
        animation.setDuration(animationDuration + animDuration + animationInterval);
        customView.startAnimation(animation);
    }

    public void setBackCancelable(boolean cancelable) {
        setCancelable(cancelable);
    }

    public void setCancelableOnBack(boolean cancelable) {
        setCancelable(cancelable);
    }

    public void setClickListener(int viewId, View.OnClickListener listener) {
        // An id that is not inside customView makes findViewById return null, and the call then
        // throws.
        customView.findViewById(viewId).setOnClickListener(listener);
    }

    public void setButtonListener(int viewId, View.OnClickListener listener) {
        setClickListener(viewId, listener);
    }

    public void setOnViewClickListener(int viewId, View.OnClickListener listener) {
        setClickListener(viewId, listener);
    }

    public void bindCloseView(int viewId) {
        setClickListener(viewId, v -> dismiss());
    }

    public void dismissOnClick(int viewId) {
        bindCloseView(viewId);
    }

    /**
     * Lets touches outside the content reach the screen behind.
     */
    public void setOutsideTouchable(boolean touchable) {
        // The mask limits the change to FLAG_NOT_TOUCH_MODAL: true sets it, false clears it, and
        // other flags stay.
        getWindow().setFlags(touchable ? WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL : 0, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
    }

    /**
     * true makes the window's own background transparent.
     */
    public void setWindowBackground(boolean transparent) {
        // false leaves the current background unchanged; it does not restore one.
        if (transparent) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }
}
