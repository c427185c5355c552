/*
 * Binds views from the fragment's layout into its public fields by id; Butter Knife's Utils throws
 * if a required view is missing or has the wrong type. Two views, the tips link and the search
 * box, also get click listeners, and the binding keeps references to them so unbind can detach
 * those listeners. unbind may run only once: it nulls every bound field and both listener views,
 * and a second call throws.
 */
package com.zaldavo.xxdaq.main.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.zaldavo.xxdaq.R;
import com.zaldavo.core.view.recycler.EasyRefreshLayout;

import app.ui.fragment.callback.Home2ClickListener;
import app.ui.fragment.callback.Home2ButtonClickListener;

public class Home2Fragment_ViewBinding implements Unbinder {

    public Home2Fragment target;

    /**
     * Kept only so unbind can remove their click listeners.
     */
    public View gonglueRightView, searchClickView;

    @UiThread
    public Home2Fragment_ViewBinding(Home2Fragment target, View source) {
        this.target = target;

        target.mainLayout = Utils.findRequiredViewAsType(source, R.id.home2_main_layout, "field 'mainLayout'", FrameLayout.class);
        target.headTitle = Utils.findRequiredViewAsType(source, R.id.home2_head_title, "field 'headTitle'", TextView.class);
        target.gonglueLayout = Utils.findRequiredViewAsType(source, R.id.home2_gonglue_layout, "field 'gonglueLayout'", RelativeLayout.class);
        target.gonglueLeft = Utils.findRequiredViewAsType(source, R.id.home2_gonglue_left, "field 'gonglueLeft'", TextView.class);
        // Uses findRequiredView and then castView, rather than findRequiredViewAsType, so a plain
        // View reference is kept for the listener as well as the typed field.
        View view = Utils.findRequiredView(source, R.id.home2_gonglue_right, "field 'gonglueRight' and method 'onClicked'");
        target.gonglueRight = Utils.castView(view, R.id.home2_gonglue_right, "field 'gonglueRight'", TextView.class);
        gonglueRightView = view;
        view.setOnClickListener(new Home2ClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.home2_search_view, "field 'searchView' and method 'onClicked'");
        target.searchView = Utils.castView(view, R.id.home2_search_view, "field 'searchView'", TextView.class);
        searchClickView = view;
        view.setOnClickListener(new Home2ButtonClickListener(this, target));
        target.listLayout = Utils.findRequiredViewAsType(source, R.id.home2_list_layout, "field 'listLayout'", RelativeLayout.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", EasyRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        Home2Fragment target = this.target;
        // A null target means unbind already ran, so a second call throws instead of clearing the
        // fields twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mainLayout = null;
        target.headTitle = null;
        target.gonglueLayout = null;
        target.gonglueLeft = null;
        target.gonglueRight = null;
        target.searchView = null;
        target.listLayout = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;

        gonglueRightView.setOnClickListener(null);
        gonglueRightView = null;
        searchClickView.setOnClickListener(null);
        searchClickView = null;
    }
}
