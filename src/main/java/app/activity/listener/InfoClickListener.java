/*
 * Relays debounced taps from InfoActivity's bound views to InfoActivity.onClick, which receives
 * the tapped View and decides from it what the tap means.
 */
package app.activity.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.zaldavo.xxdaq.main.activity.InfoActivity;
import com.zaldavo.xxdaq.main.activity.InfoActivity_ViewBinding;

public class InfoClickListener extends DebouncingOnClickListener {


    public final InfoActivity activity;

    public InfoClickListener(InfoActivity_ViewBinding binding, InfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
