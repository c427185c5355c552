/*
 * Turns a dialog dismissal into a call to the callback's onClose, whichever dialog fired it.
 */
package app.dialog;

import android.content.DialogInterface;

import app.widget.popup.CouponDialogCallback;

public final class DialogDismissCloseListener implements DialogInterface.OnDismissListener {

    private final CouponDialogCallback callback;

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // With a null callback, the dismissal passes without any call.
        if (callback != null) {
            callback.onClose();
        }
    }

    public DialogDismissCloseListener(CouponDialogCallback callback) {
        this.callback = callback;
    }

}
