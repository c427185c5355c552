/*
 * Routes taps on a bound CollectActivity view to the activity's own onClick, while the debouncing
 * base drops repeat taps that arrive before clicks are re-enabled.
 */
package app.activity.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.zaldavo.xxdaq.main.activity.CollectActivity;
import com.zaldavo.xxdaq.main.activity.CollectActivity_ViewBinding;

public class CollectClickListener extends DebouncingOnClickListener {


    public final CollectActivity activity;

    public CollectClickListener(CollectActivity_ViewBinding binding, CollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
