/*
 * Debounced click handler that forwards each click to the type-section activity's onClick; only
 * the activity is stored, not the binding.
 */
package app.activity.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.zaldavo.xxdaq.main.activity.TypeSectionActivity;
import com.zaldavo.xxdaq.main.activity.TypeSectionActivity_ViewBinding;

public class TypeSectionClickListener extends DebouncingOnClickListener {
    public final TypeSectionActivity activity;

    public TypeSectionClickListener(TypeSectionActivity_ViewBinding binding, TypeSectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onClick(v);
    }
}
