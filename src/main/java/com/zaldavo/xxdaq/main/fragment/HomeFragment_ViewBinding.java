/*
 * Binds HomeFragment's toolbar buttons, refresh layout and list from the inflated layout, and
 * releases them again. The constructor looks up each view by id and casts it into the fragment's
 * field. It gives the three buttons separate listener objects that hold both this binding and the
 * fragment. The button views are also kept here so that unbind can detach those listeners. unbind
 * clears the fragment's fields and the listeners, and a second call throws.
 */
package com.zaldavo.xxdaq.main.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldavo.core.view.button.BadgeImageView;
import com.zaldavo.core.view.recycler.EasyRefreshLayout;
import com.zaldavo.xxdaq.R;

import app.ui.fragment.callback.HomeFragmentClickListener;
import app.ui.fragment.callback.HomeFragmentTapListener;
import app.ui.fragment.callback.HomeFragmentPressListener;

public class HomeFragment_ViewBinding implements Unbinder {
  public HomeFragment target;

  public View myBtnView;

  public View searchView;

  public View collectView;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source; the string names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.my_btn, "field 'myBtn' and method 'click'");
    target.myBtn = Utils.castView(view, R.id.my_btn, "field 'myBtn'", BadgeImageView.class);
    myBtnView = view;
    view.setOnClickListener(new HomeFragmentClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.search_btn, "field 'mSearch' and method 'click'");
    target.mSearch = Utils.castView(view, R.id.search_btn, "field 'mSearch'", TextView.class);
    searchView = view;
    view.setOnClickListener(new HomeFragmentTapListener(this, target));
    view = Utils.findRequiredView(source, R.id.collect_btn, "field 'mCollect' and method 'click'");
    target.mCollect = Utils.castView(view, R.id.collect_btn, "field 'mCollect'", BadgeImageView.class);
    collectView = view;
    view.setOnClickListener(new HomeFragmentPressListener(this, target));
    // The refresh layout and the list get no listeners here; HomeFragment wires them in
    // initAdapter.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_swipe, "field 'mRefreshLayout'", EasyRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.goods_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Because target is nulled first, any later unbind call fails this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myBtn = null;
    target.mSearch = null;
    target.mCollect = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;

    myBtnView.setOnClickListener(null);
    myBtnView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    collectView.setOnClickListener(null);
    collectView = null;
  }
}
