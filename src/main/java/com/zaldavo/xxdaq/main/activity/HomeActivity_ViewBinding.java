/*
 * Binds HomeActivity's radio group and its three tab buttons from the layout by id, failing when a
 * view is missing or has the wrong type. unbind clears the fields again.
 */
package com.zaldavo.xxdaq.main.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.zaldavo.core.view.button.BadgeButton;
import com.zaldavo.xxdaq.R;

public class HomeActivity_ViewBinding implements Unbinder {
  public HomeActivity target;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    // The three button ids are also the keys HomeActivity uses to choose fragments.
    target.mGroup = Utils.findRequiredViewAsType(source, R.id.menu_radio_group, "field 'mGroup'", RadioGroup.class);
    target.mainBtn = Utils.findRequiredViewAsType(source, R.id.menu_main, "field 'mainBtn'", RadioButton.class);
    target.typeBtn = Utils.findRequiredViewAsType(source, R.id.menu_type, "field 'typeBtn'", RadioButton.class);
    target.msgBtn = Utils.findRequiredViewAsType(source, R.id.menu_msg, "field 'msgBtn'", BadgeButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGroup = null;
    target.mainBtn = null;
    target.typeBtn = null;
    target.msgBtn = null;
  }
}
