/*
 * Passes a dialog's dismiss event on to the callback's onClose, ignoring which dialog it came
 * from.
 */
package app.dialog;

import android.content.DialogInterface;

import app.widget.popup.CouponDialogCallback;

public final class DialogDismissOnlyListener implements DialogInterface.OnDismissListener {

    private final CouponDialogCallback callback;

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // When no callback was given, the dismissal triggers nothing.
        if (callback != null) {
            callback.onClose();
        }
    }

    public DialogDismissOnlyListener(CouponDialogCallback callback) {
        this.callback = callback;
    }

}
