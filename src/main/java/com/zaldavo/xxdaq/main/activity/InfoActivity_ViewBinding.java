/*
 * Binds InfoActivity's views by id and routes back-button clicks through InfoClickListener. unbind
 * clears the fields and removes that listener.
 */
package com.zaldavo.xxdaq.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import app.activity.listener.InfoClickListener;

import com.zaldavo.xxdaq.R;

public class InfoActivity_ViewBinding implements Unbinder {
  public InfoActivity target;

  /**
   * Kept so that unbind can still remove the click listener after the target fields are cleared.
   */
  public View backView;

  @UiThread
  public InfoActivity_ViewBinding(InfoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.m_back, "field 'mBack' and method 'onClick'");
    target.mBack = Utils.castView(view, R.id.m_back, "field 'mBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new InfoClickListener(this, target));
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.m_icon, "field 'mIcon'", ImageView.class);
    target.mVersion = Utils.findRequiredViewAsType(source, R.id.m_version, "field 'mVersion'", TextView.class);
    target.mInfo = Utils.findRequiredViewAsType(source, R.id.m_info, "field 'mInfo'", TextView.class);
    target.mBeian = Utils.findRequiredViewAsType(source, R.id.m_beian, "field 'mBeian'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mIcon = null;
    target.mVersion = null;
    target.mInfo = null;
    target.mBeian = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
