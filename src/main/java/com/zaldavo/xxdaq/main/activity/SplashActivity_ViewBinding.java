/*
 * Binds SplashActivity.img to R.id.splash_img and clears it on unbind, which throws if called a
 * second time.
 */
package com.zaldavo.xxdaq.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.zaldavo.xxdaq.R;

public class SplashActivity_ViewBinding implements Unbinder {
    public SplashActivity target;


    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this.target = target;
        target.img = Utils.findRequiredViewAsType(source, R.id.splash_img, "field 'img'", ImageView.class);
        // This lookup also makes binding fail when the layout lacks a TextView with the id
        // R.id.tv_timer.
        TextView textView = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'mTextView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SplashActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img = null;

    }
}
