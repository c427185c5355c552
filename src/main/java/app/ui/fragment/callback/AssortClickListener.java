/*
 * Debounced click handler that forwards each click to the assort fragment's onClick; only the
 * fragment is stored, not the binding.
 */
package app.ui.fragment.callback;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.zaldavo.xxdaq.main.fragment.AssortFragment;
import com.zaldavo.xxdaq.main.fragment.AssortFragment_ViewBinding;

public class AssortClickListener extends DebouncingOnClickListener {
    public final AssortFragment fragment;

    public AssortClickListener(AssortFragment_ViewBinding binding, AssortFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        fragment.onClick(v);
    }
}
