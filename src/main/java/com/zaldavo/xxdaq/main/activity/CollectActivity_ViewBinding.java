/*
 * ButterKnife-style binder for CollectActivity: it finds the back button, refresh layout and list
 * by id, stores them in the activity's fields and hooks a click listener to the back button.
 * unbind clears those fields and the listener, and may be called only once.
 */
package com.zaldavo.xxdaq.main.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.activity.listener.CollectClickListener;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.zaldavo.core.view.recycler.EasyRefreshLayout;
import com.zaldavo.xxdaq.R;

public class CollectActivity_ViewBinding implements Unbinder {
  public CollectActivity target;

  public View backClickView;

  @UiThread
  public CollectActivity_ViewBinding(CollectActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, so a missing view fails here
    // instead of as a later null.
    view = Utils.findRequiredView(source, R.id.collect_back, "field 'mBack' and method 'onClick'");
    target.mBack = Utils.castView(view, R.id.collect_back, "field 'mBack'", ImageView.class);
    backClickView = view;
    // The listener gets both the binding and the activity; backClickView keeps the view so unbind
    // can detach it.
    view.setOnClickListener(new CollectClickListener(this, target));
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.easyRefreshLayout, "field 'mRefreshLayout'", EasyRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;

    // Detaches the listener so the view no longer holds the binding or the activity.
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
