/*
 * Second click forwarder for MyCartsActivity. Each click is passed to activity.onClick, and the
 * binding argument goes unused.
 */
package app.activity.listener;

import android.view.View;

import app.view.ViewClickListener;

import com.zaldavo.xxdaq.main.activity.MyCartsActivity;
import com.zaldavo.xxdaq.main.activity.MyCartsActivity_ViewBinding;

public class CartSecondaryClickListener extends ViewClickListener {
    public final MyCartsActivity activity;

    public CartSecondaryClickListener(MyCartsActivity_ViewBinding view, MyCartsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewClick(View v) {
        activity.onClick(v);
    }
}
