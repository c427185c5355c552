/*
 * Fills TaobaoActiveActivity's back image, title text and WebView from the inflated layout, and
 * gives the back image a TaobaoActiveClickListener. unbind clears these fields and the listener,
 * and can run only once.
 */
package com.zaldavo.xxdaq.main.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.zaldavo.xxdaq.R;

import app.activity.listener.TaobaoActiveClickListener;

public class TaobaoActiveActivity_ViewBinding implements Unbinder {
  public TaobaoActiveActivity target;

  public View backView;

  @UiThread
  public TaobaoActiveActivity_ViewBinding(final TaobaoActiveActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id; the description string is the text of
    // that error.
    view = Utils.findRequiredView(source, R.id.tb_active_back, "field 'mBack' and method 'onClick'");
    target.mBack = Utils.castView(view, R.id.tb_active_back, "field 'mBack'", ImageView.class);
    // The raw view is kept here so unbind can remove its click listener after the activity field
    // is nulled.
    backView = view;
    view.setOnClickListener(new TaobaoActiveClickListener(this, target));
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tb_active_title, "field 'mTitle'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.active_web_view, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaobaoActiveActivity target = this.target;
    // A second unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mTitle = null;
    target.mWebView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
