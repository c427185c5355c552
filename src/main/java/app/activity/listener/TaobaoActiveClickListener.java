/*
 * Routes every click on this activity's views to its onClick, which tells the views apart. Only
 * the activity is kept, and the binding argument is not stored.
 */
package app.activity.listener;

import android.view.View;

import app.view.ViewClickListener;

import com.zaldavo.xxdaq.main.activity.TaobaoActiveActivity;
import com.zaldavo.xxdaq.main.activity.TaobaoActiveActivity_ViewBinding;

public class TaobaoActiveClickListener extends ViewClickListener {
    public final TaobaoActiveActivity activity;

    public TaobaoActiveClickListener(TaobaoActiveActivity_ViewBinding view, TaobaoActiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewClick(View v) {
        activity.onClick(v);
    }
}
