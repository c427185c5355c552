/*
 * Turns a view click into a call to the callback's onClick; the clicked view is not used.
 */
package app.dialog;

import android.view.View;

import app.widget.popup.CouponDialogCallback;

public final class DialogClickListener implements View.OnClickListener {

    private final CouponDialogCallback callback;

    @Override
    public final void onClick(View v) {
        // A null callback makes clicks a no-op.
        if (callback != null) {
            callback.onClick();
        }
    }

    public DialogClickListener(CouponDialogCallback callback) {
        this.callback = callback;
    }


}
