package app.widget.popup.anim;

/**
 * How a popup's content enters: sliding up from below, down from above, or fading in.
 */
public enum AnimationType {
    /**
     * CouponDialog slides any type other than FadeIn and SlideTop in from below.
     */
    SlideBottom, SlideTop, FadeIn
}
