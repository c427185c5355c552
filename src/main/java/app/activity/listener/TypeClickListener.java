/*
 * Routes every click on a type-screen view to TypeActivity.onClick, which tells the views apart.
 * The binding argument is not stored.
 */
package app.activity.listener;

import android.view.View;

import app.view.ViewClickListener;

import com.zaldavo.xxdaq.main.activity.TypeActivity;
import com.zaldavo.xxdaq.main.activity.TypeActivity_ViewBinding;

public class TypeClickListener extends ViewClickListener {
    public final TypeActivity activity;

    public TypeClickListener(TypeActivity_ViewBinding view, TypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewClick(View v) {
        activity.onClick(v);
    }
}
