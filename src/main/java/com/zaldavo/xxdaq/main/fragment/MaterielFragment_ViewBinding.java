/*
 * Binds the materiel page's refresh layout and list to the fragment's fields, failing with the
 * field's name if either id is missing, and nulls them again in unbind. No listeners are set, so
 * unbind only clears the target, which makes a second call throw.
 */
package com.zaldavo.xxdaq.main.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldavo.core.view.recycler.EasyRefreshLayout;
import com.zaldavo.xxdaq.R;

public class MaterielFragment_ViewBinding implements Unbinder {
  public MaterielFragment target;

  @UiThread
  public MaterielFragment_ViewBinding(MaterielFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.materiel_refresh, "field 'mRefreshLayout'", EasyRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.materiel_recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterielFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
