/*
 * Debounced click handler that forwards each click to the type activity's onClick; only the
 * activity is stored, not the binding.
 */
package app.activity.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.zaldavo.xxdaq.main.activity.TypeActivity;
import com.zaldavo.xxdaq.main.activity.TypeActivity_ViewBinding;

public class TypeActivityClickListener extends DebouncingOnClickListener {
    public final TypeActivity activity;

    public TypeActivityClickListener(TypeActivity_ViewBinding binding, TypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onClick(v);
    }
}
