/*
 * Connects the fragment's fields to views in its inflated layout and wires the move-top button's
 * click, then undoes all of it in unbind. Each required lookup throws if its id is not in the
 * layout.
 */
package com.zaldavo.xxdaq.main.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zaldavo.core.view.recycler.EasyRefreshLayout;
import com.zaldavo.xxdaq.R;

import app.ui.fragment.callback.AssortClickListener;

public class AssortFragment_ViewBinding implements Unbinder {
  public AssortFragment target;

  public View moveTopView;

  @UiThread
  public AssortFragment_ViewBinding(final AssortFragment target, View source) {
    this.target = target;

    View view;
    // looked up only to make sure the views exist
    SimpleDraweeView headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", SimpleDraweeView.class);
    GridView gridView = Utils.findRequiredViewAsType(source, R.id.my_gridview, "field 'gridView'", GridView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshLayout'", EasyRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.move_top, "field 'moveTop' and method 'onClick'");
    target.moveTop = Utils.castView(view, R.id.move_top, "field 'moveTop'", ImageView.class);
    // Kept so that unbind can detach the click listener.
    moveTopView = view;
    // The click goes through AssortClickListener, which receives both this binding and the
    // fragment.
    view.setOnClickListener(new AssortClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    AssortFragment target = this.target;
    // A second unbind throws IllegalStateException, so unbind may be called only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.moveTop = null;

    // Detaches the listener from the button before the reference to the button is dropped.
    moveTopView.setOnClickListener(null);
    moveTopView = null;
  }
}
