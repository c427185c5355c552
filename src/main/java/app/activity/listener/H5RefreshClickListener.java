/*
 * Delivers taps on H5PageActivity's refresh control to H5PageActivity.onClick;
 * DebouncingOnClickListener drops rapid repeat taps before doClick runs.
 */
package app.activity.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.zaldavo.xxdaq.main.activity.H5PageActivity;
import com.zaldavo.xxdaq.main.activity.H5PageActivity_ViewBinding;

public class H5RefreshClickListener extends DebouncingOnClickListener {


    public final H5PageActivity activity;

    public H5RefreshClickListener(H5PageActivity_ViewBinding binding, H5PageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
