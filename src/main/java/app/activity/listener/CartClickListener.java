/*
 * Routes every click on a cart-screen view to MyCartsActivity.onClick, which tells the views
 * apart. Only the activity is kept, and the binding argument is not stored.
 */
package app.activity.listener;

import android.view.View;

import app.view.ViewClickListener;

import com.zaldavo.xxdaq.main.activity.MyCartsActivity;
import com.zaldavo.xxdaq.main.activity.MyCartsActivity_ViewBinding;

public class CartClickListener extends ViewClickListener {
    public final MyCartsActivity activity;

    public CartClickListener(MyCartsActivity_ViewBinding view, MyCartsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewClick(View v) {
        activity.onClick(v);
    }
}
