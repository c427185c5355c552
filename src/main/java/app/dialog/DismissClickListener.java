/*
 * Click listener that first runs an optional wrapped listener and then dismisses the given
 * NotifyDialog.
 */
package app.dialog;

import android.view.View;

public class DismissClickListener implements View.OnClickListener {

    public final NotifyDialog dialog;
    public final View.OnClickListener listener;

    public DismissClickListener(NotifyDialog dialog, View.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {

        if (listener != null) {
            listener.onClick(v);
        }

        // This runs even when listener is null.
        dialog.dismiss();

    }
}
