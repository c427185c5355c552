/*
 * Passes taps on DetailActivity's back control to DetailActivity.onClick, with
 * DebouncingOnClickListener dropping a second tap in the same quick burst so one press is handled
 * once.
 */
package app.activity.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.zaldavo.xxdaq.main.activity.DetailActivity;
import com.zaldavo.xxdaq.main.activity.DetailActivity_ViewBinding;

public class DetailBackClickListener extends DebouncingOnClickListener {


    public final DetailActivity activity;

    public DetailBackClickListener(DetailActivity_ViewBinding binding, DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
