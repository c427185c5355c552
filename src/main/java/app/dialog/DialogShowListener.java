/*
 * Turns a dialog's show event into a call to the callback's onShow; the dialog argument is unused.
 */
package app.dialog;

import android.content.DialogInterface;

import app.widget.popup.CouponDialogCallback;

public final class DialogShowListener implements DialogInterface.OnShowListener {

    private final CouponDialogCallback callback;

    @Override
    public final void onShow(DialogInterface dialog) {
        // A null callback makes the show event a no-op.
        if (callback != null) {
            callback.onShow();
        }
    }

    public DialogShowListener(CouponDialogCallback callback) {
        this.callback = callback;
    }

}
