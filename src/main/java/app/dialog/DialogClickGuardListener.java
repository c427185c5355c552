/*
 * Forwards a click on any view to the callback's onClick, ignoring which view was clicked.
 */
package app.dialog;

import android.view.View;

import app.widget.popup.CouponDialogCallback;

public final class DialogClickGuardListener implements View.OnClickListener {

    private final CouponDialogCallback callback;

    @Override
    public final void onClick(View v) {
        // With a null callback, every click does nothing.
        if (callback != null) {
            callback.onClick();
        }
    }

    public DialogClickGuardListener(CouponDialogCallback callback) {
        this.callback = callback;
    }


}
