/*
 * Reports any dialog dismissal to the callback by calling its onClose; the dialog argument is
 * ignored.
 */
package app.dialog;

import android.content.DialogInterface;

import app.widget.popup.CouponDialogCallback;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {

    private final CouponDialogCallback callback;

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // A null callback makes dismissals do nothing.
        if (callback != null) {
            callback.onClose();
        }
    }

    public DialogDismissListener(CouponDialogCallback callback) {
        this.callback = callback;
    }

}
