/*
 * Relays a dialog's show event to the callback's onShow without a null check.
 */
package app.dialog;

import android.content.DialogInterface;

import app.widget.popup.CouponDialogCallback;

public final class DialogShowDirectListener implements DialogInterface.OnShowListener {

    private final CouponDialogCallback callback;

    @Override
    public final void onShow(DialogInterface dialog) {

        callback.onShow();

    }

    /**
     * Pass a non-null callback, because onShow calls it directly.
     */
    public DialogShowDirectListener(CouponDialogCallback callback) {
        this.callback = callback;
    }

}
