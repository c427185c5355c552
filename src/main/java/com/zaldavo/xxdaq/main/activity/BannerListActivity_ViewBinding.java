/*
 * Binds the banner list screen's views by id onto its public fields and attaches a click listener
 * to the back and move-to-top views. Both of those views are kept so unbind can detach their
 * listeners. findRequiredView and findRequiredViewAsType throw when an id is absent from the
 * layout, and the text passed with each names the field in that error. unbind may run once: it
 * clears the target, nulls every bound field and removes both listeners, so a second call throws.
 */
package com.zaldavo.xxdaq.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.activity.listener.BannerClickListener;
import app.activity.listener.BannerSecondaryClickListener;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldavo.core.view.recycler.EasyRefreshLayout;
import com.zaldavo.xxdaq.R;

public class BannerListActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; that null is how a repeated unbind is detected.
   */
  public BannerListActivity target;

  public View backView;
  public View moveTopView;

  @UiThread
  public BannerListActivity_ViewBinding(BannerListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.banner_back, "field 'mBack' and method 'onClick'");
    target.mBack = Utils.castView(view, R.id.banner_back, "field 'mBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new BannerClickListener(this, target));
    // Finds and casts in one step, because these views take no listener.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.banner_title, "field 'mTitle'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.banner_refresh, "field 'mRefreshLayout'", EasyRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.banner_recycler, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.banner_move_top, "field 'moveTop' and method 'onClick'");
    target.moveTop = Utils.castView(view, R.id.banner_move_top, "field 'moveTop'", ImageView.class);
    moveTopView = view;
    view.setOnClickListener(new BannerSecondaryClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    BannerListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mTitle = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.moveTop = null;

    // Dropping the listeners releases their reference to this binding and to the screen.
    backView.setOnClickListener(null);
    backView = null;
    moveTopView.setOnClickListener(null);
    moveTopView = null;
  }
}
