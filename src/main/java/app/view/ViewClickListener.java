package app.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * A click listener that drops clicks following too closely on the previous one.
 */
public abstract class ViewClickListener extends DebouncingOnClickListener {
    /**
     * Final so subclasses cannot bypass onViewClick; the debouncing check runs before doClick is
     * reached.
     */
    @Override
    public final void doClick(View v) {
        onViewClick(v);
    }

    public abstract void onViewClick(View v);
}
