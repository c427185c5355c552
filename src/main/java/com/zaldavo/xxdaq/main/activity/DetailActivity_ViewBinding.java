/*
 * Binds the detail screen's views to the fields of a DetailActivity, attaches click listeners to
 * six of them, and undoes all of it on unbind. The constructor looks up each view by id in the
 * given source view, casts it to the field's type and stores it on the activity. For the clickable
 * views it also keeps the raw View in a field of its own, so that unbind can detach the listener
 * later. Unbind may be called at most once, after construction, and it clears the activity's
 * fields before the listeners.
 */
package com.zaldavo.xxdaq.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.zaldavo.core.view.slider.CircleIndicator;
import com.zaldavo.core.view.slider.LoopViewPager;
import com.zaldavo.xxdaq.R;

import app.activity.listener.DetailBackClickListener;
import app.activity.listener.DetailCouponLayoutClickListener;
import app.activity.listener.DetailCouponClickListener;
import app.activity.listener.DetailCollectClickListener;
import app.activity.listener.DetailShareClickListener;
import app.activity.listener.DetailPurchaseClickListener;

public class DetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  public DetailActivity target;

  /**
   * Kept alongside target.back so unbind can still remove the listener after it has cleared the
   * activity's field.
   */
  public View viewBack;

  public View viewCouponLayout;

  public View viewCoupon;

  public View viewCollect;

  public View viewShare;

  public View viewPurchase;

  @UiThread
  public DetailActivity_ViewBinding(final DetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming this description, when the id is not
    // in the layout, so the layout must contain every id looked up here.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    viewBack = view;
    // Each listener is given both this binding and the activity; the same steps repeat for the
    // coupon layout, coupon, collect, share and purchase views.
    view.setOnClickListener(new DetailBackClickListener(this,target));
    // Views that have no click handling are fetched and cast in one call and are not kept on the
    // binding.
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.info_layout, "field 'mLayout'", RelativeLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", LoopViewPager.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", CircleIndicator.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
    target.mPriceNum = Utils.findRequiredViewAsType(source, R.id.price_num, "field 'mPriceNum'", TextView.class);
    target.mSprice = Utils.findRequiredViewAsType(source, R.id.sprice, "field 'mSprice'", TextView.class);
    target.mSales = Utils.findRequiredViewAsType(source, R.id.sales, "field 'mSales'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mShop = Utils.findRequiredViewAsType(source, R.id.shop, "field 'mShop'", TextView.class);
    target.mCity = Utils.findRequiredViewAsType(source, R.id.city, "field 'mCity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.coupon_layout, "field 'couponLayout' and method 'onClick'");
    target.couponLayout = Utils.castView(view, R.id.coupon_layout, "field 'couponLayout'", RelativeLayout.class);
    viewCouponLayout = view;
    view.setOnClickListener(new DetailCouponLayoutClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.coupon, "field 'mCoupon' and method 'onClick'");
    target.mCoupon = Utils.castView(view, R.id.coupon, "field 'mCoupon'", TextView.class);
    viewCoupon = view;
    view.setOnClickListener(new DetailCouponClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.collect, "field 'mCollect' and method 'onClick'");
    target.mCollect = Utils.castView(view, R.id.collect, "field 'mCollect'", TextView.class);
    viewCollect = view;
    view.setOnClickListener(new DetailCollectClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.share, "field 'mShare' and method 'onClick'");
    target.mShare = Utils.castView(view, R.id.share, "field 'mShare'", TextView.class);
    viewShare = view;
    view.setOnClickListener(new DetailShareClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.purchase, "field 'mPurchase' and method 'onClick'");
    target.mPurchase = Utils.castView(view, R.id.purchase, "field 'mPurchase'", TextView.class);
    viewPurchase = view;
    view.setOnClickListener(new DetailPurchaseClickListener(this,target));
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailActivity target = this.target;
    // A second call finds target already null and stops here, before it can touch the view fields
    // that the first call nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.mLayout = null;
    target.mViewPager = null;
    target.mIndicator = null;
    target.mPrice = null;
    target.mPriceNum = null;
    target.mSprice = null;
    target.mSales = null;
    target.mName = null;
    target.mShop = null;
    target.mCity = null;
    target.couponLayout = null;
    target.mCoupon = null;
    target.mCollect = null;
    target.mShare = null;
    target.mPurchase = null;

    // Removing each listener drops the view's reference to it, and each listener was built holding
    // the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewCouponLayout.setOnClickListener(null);
    viewCouponLayout = null;
    viewCoupon.setOnClickListener(null);
    viewCoupon = null;
    viewCollect.setOnClickListener(null);
    viewCollect = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewPurchase.setOnClickListener(null);
    viewPurchase = null;
  }
}
