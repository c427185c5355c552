/*
 * Binds ShareActivity.img to R.id.img, failing if the layout lacks that ImageView, and clears the
 * field on unbind.
 */
package com.zaldavo.xxdaq.main.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.zaldavo.xxdaq.R;

public class ShareActivity_ViewBinding implements Unbinder {
    public ShareActivity target;


    @UiThread
    public ShareActivity_ViewBinding(ShareActivity target, View source) {
        this.target = target;
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareActivity target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        target.img = null;

    }
}
