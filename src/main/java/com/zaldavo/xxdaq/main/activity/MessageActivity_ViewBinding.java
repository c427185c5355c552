/*
 * Binds the message screen's back button, mark-all-read text and list to its fields, with a click
 * listener on the first two, and undoes this in unbind. A missing id makes the constructor throw,
 * with the field description as the message. A second unbind throws because the target is already
 * null.
 */
package com.zaldavo.xxdaq.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.activity.listener.MessageClickListener;
import app.activity.listener.MessageSecondaryClickListener;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldavo.xxdaq.R;

public class MessageActivity_ViewBinding implements Unbinder {
  public MessageActivity target;

  /**
   * Held only so unbind can remove their click listeners.
   */
  public View backView;
  public View checkReadView;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.msg_back, "field 'mBack' and method 'onClick'");
    target.mBack = Utils.castView(view, R.id.msg_back, "field 'mBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new MessageClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.msg_check_read, "field 'mCheckRead' and method 'onClick'");
    target.mCheckRead = Utils.castView(view, R.id.msg_check_read, "field 'mCheckRead'", TextView.class);
    checkReadView = view;
    view.setOnClickListener(new MessageSecondaryClickListener(this, target));
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.msg_recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the destroyed screen from holding its old views.
    target.mBack = null;
    target.mCheckRead = null;
    target.mRecyclerView = null;

    backView.setOnClickListener(null);
    backView = null;
    checkReadView.setOnClickListener(null);
    checkReadView = null;
  }
}
