/*
 * Debounced click handler that forwards each click to Home2Fragment's onClicked; only the fragment
 * is stored, not the binding.
 */
package app.ui.fragment.callback;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.zaldavo.xxdaq.main.fragment.Home2Fragment;
import com.zaldavo.xxdaq.main.fragment.Home2Fragment_ViewBinding;

public class Home2ButtonClickListener extends DebouncingOnClickListener {
    public final Home2Fragment fragment;

    public Home2ButtonClickListener(Home2Fragment_ViewBinding binding, Home2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        fragment.onClicked(v);
    }
}
