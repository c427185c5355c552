/*
 * Passes a dialog's show event to the callback's onShow, ignoring which dialog was shown.
 */
package app.dialog;

import android.content.DialogInterface;

import app.widget.popup.CouponDialogCallback;

public final class DialogShowGuardListener implements DialogInterface.OnShowListener {

    private final CouponDialogCallback callback;

    @Override
    public final void onShow(DialogInterface dialog) {
        // With a null callback, showing the dialog triggers nothing.
        if (callback != null) {
            callback.onShow();
        }
    }

    public DialogShowGuardListener(CouponDialogCallback callback) {
        this.callback = callback;
    }

}
