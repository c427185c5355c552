/*
 * Fills TbParserActivity's single WebView from the layout and nulls it on unbind; a second unbind
 * throws IllegalStateException.
 */
package com.zaldavo.xxdaq.main.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.zaldavo.xxdaq.R;

public class TbParserActivity_ViewBinding implements Unbinder {
  public TbParserActivity target;

  @UiThread
  public TbParserActivity_ViewBinding(TbParserActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a WebView.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.tb_parser_web_view, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TbParserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
