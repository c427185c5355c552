/*
 * Fills TypeActivity's title bar views, refresh layout, recycler view and back-to-top button from
 * the inflated layout. The back label gets a TypeClickListener and the back-to-top button a
 * TypeActivityClickListener. unbind nulls every bound field on the activity and removes both
 * listeners; it can run only once.
 */
package com.zaldavo.xxdaq.main.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.zaldavo.core.view.recycler.EasyRefreshLayout;
import com.zaldavo.xxdaq.R;

import app.activity.listener.TypeClickListener;
import app.activity.listener.TypeActivityClickListener;

public class TypeActivity_ViewBinding implements Unbinder {
  public TypeActivity target;

  public View backView;
  public View moveTopView;

  @UiThread
  public TypeActivity_ViewBinding(final TypeActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.type_title_layout, "field 'mTitleLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'onClick'");
    // The back view is cast to TextView because the back arrow is drawn as text with an image
    // span.
    target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", TextView.class);
    // The raw clickable views are kept here so unbind can detach their listeners after the
    // activity's fields are cleared.
    backView = view;
    view.setOnClickListener(new TypeClickListener(this, target));
    target.mTitleImg = Utils.findRequiredViewAsType(source, R.id.type_title_img, "field 'mTitleImg'", ImageView.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.type_title_text, "field 'mTitleText'", TextView.class);
    // Each findRequired call throws when the id is absent or the view has another type, so a
    // layout change breaks binding at construction.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.type_refresh, "field 'mRefreshLayout'", EasyRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.type_recycler, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.move_top, "field 'moveTop' and method 'onClick'");
    target.moveTop = Utils.castView(view, R.id.move_top, "field 'moveTop'", FrameLayout.class);
    moveTopView = view;
    view.setOnClickListener(new TypeActivityClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    TypeActivity target = this.target;
    // A second call throws instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleLayout = null;
    target.mBack = null;
    target.mTitleImg = null;
    target.mTitleText = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.moveTop = null;
    // Listeners come off the kept views, because the activity fields were nulled just above.
    backView.setOnClickListener(null);
    backView = null;
    moveTopView.setOnClickListener(null);
    moveTopView = null;
  }
}
