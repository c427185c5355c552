/*
 * Binds the web page screen's header, progress bar, WebView and loading overlay to the fields of
 * an H5PageActivity, and wires the back and refresh views to click listeners. The constructor
 * looks up each view by id in the source view. It also keeps the two clickable views in fields of
 * its own, so that unbind can detach their listeners after clearing the activity's fields.
 */
package com.zaldavo.xxdaq.main.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.zaldavo.xxdaq.R;

import app.activity.listener.H5BackClickListener;
import app.activity.listener.H5RefreshClickListener;

public class H5PageActivity_ViewBinding implements Unbinder {
  public H5PageActivity target;

  public View viewBack;

  public View viewRefresh;

  @UiThread
  public H5PageActivity_ViewBinding(final H5PageActivity target, View source) {
    this.target = target;

    View view;
    // The back view is bound from R.id.h5_back, the same id that the activity's onClick matches to
    // call finish.
    view = Utils.findRequiredView(source, R.id.h5_back, "field 'mBack' and method 'onClick'");
    target.mBack = Utils.castView(view, R.id.h5_back, "field 'mBack'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new H5BackClickListener(this,target));
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.refresh, "field 'mRefresh' and method 'onClick'");
    target.mRefresh = Utils.castView(view, R.id.refresh, "field 'mRefresh'", ImageView.class);
    viewRefresh = view;
    view.setOnClickListener(new H5RefreshClickListener(this,target));
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", FrameLayout.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", SpinKitView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H5PageActivity target = this.target;
    // A second unbind stops here, because the first call already cleared target and both view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mTitle = null;
    target.mRefresh = null;
    target.mProgressBar = null;
    target.mWebView = null;
    target.mRefreshLayout = null;
    target.mLoadingView = null;

    // Detaching the listeners, which were built holding the activity, drops the views' references
    // to it.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRefresh.setOnClickListener(null);
    viewRefresh = null;
  }
}
