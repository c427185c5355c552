/*
 * Forwards the moment a dialog is shown to the callback's onShow, whatever dialog fired it.
 */
package app.dialog;

import android.content.DialogInterface;

import app.widget.popup.CouponDialogCallback;

public final class DialogShowOnlyListener implements DialogInterface.OnShowListener {

    private final CouponDialogCallback callback;

    @Override
    public final void onShow(DialogInterface dialog) {
        // When the callback is null, the show event passes without a call.
        if (callback != null) {
            callback.onShow();
        }
    }

    public DialogShowOnlyListener(CouponDialogCallback callback) {
        this.callback = callback;
    }

}
