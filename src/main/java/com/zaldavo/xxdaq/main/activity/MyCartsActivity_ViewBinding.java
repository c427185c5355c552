/*
 * Binds the cart screen's back image, coupon text and WebView to its fields, attaches a click
 * listener to the first two, and keeps those two views for unbind. Every id is required, so a
 * layout that lacks one of them fails here with the field named in the error. unbind clears the
 * target first, so calling it again throws; it then nulls the three fields and detaches both
 * listeners.
 */
package com.zaldavo.xxdaq.main.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.activity.listener.CartClickListener;
import app.activity.listener.CartSecondaryClickListener;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldavo.xxdaq.R;

public class MyCartsActivity_ViewBinding implements Unbinder {
  public MyCartsActivity target;

  public View backView;
  public View couponView;

  @UiThread
  public MyCartsActivity_ViewBinding(MyCartsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.carts_back, "field 'mBack' and method 'onClick'");
    target.mBack = Utils.castView(view, R.id.carts_back, "field 'mBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new CartClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.carts_coupon, "field 'mCoupon' and method 'onClick'");
    target.mCoupon = Utils.castView(view, R.id.carts_coupon, "field 'mCoupon'", TextView.class);
    couponView = view;
    view.setOnClickListener(new CartSecondaryClickListener(this, target));
    // The WebView is only looked up and cast; it gets no click listener.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.carts_web_view, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCartsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mCoupon = null;
    target.mWebView = null;

    backView.setOnClickListener(null);
    backView = null;
    couponView.setOnClickListener(null);
    couponView = null;
  }
}
