package app.widget.popup;

/**
 * What a popup reports: shown, closed, and its main button tapped (a tap on a click view confirms).
 */
public interface CouponDialogCallback {

    void onShow();

    void onClose();

    void onConfirm();

    /**
     * Unless overridden, a click counts as a confirm.
     */
    default void onClick() {
        onConfirm();
    }
}
