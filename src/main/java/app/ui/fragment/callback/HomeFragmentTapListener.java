/*
 * Debounced click handler that forwards each click to HomeFragment's click; only the fragment is
 * stored, not the binding.
 */
package app.ui.fragment.callback;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.zaldavo.xxdaq.main.fragment.HomeFragment;
import com.zaldavo.xxdaq.main.fragment.HomeFragment_ViewBinding;

public class HomeFragmentTapListener extends DebouncingOnClickListener {
    public final HomeFragment fragment;

    public HomeFragmentTapListener(HomeFragment_ViewBinding binding, HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        fragment.click(v);
    }
}
