/*
 * Routes every click on a banner-list view to BannerListActivity.onClick, so the activity tells
 * the views apart. Only the activity is kept, and the binding argument is not stored.
 */
package app.activity.listener;

import android.view.View;

import app.view.ViewClickListener;

import com.zaldavo.xxdaq.main.activity.BannerListActivity;
import com.zaldavo.xxdaq.main.activity.BannerListActivity_ViewBinding;

public class BannerClickListener extends ViewClickListener {
    public final BannerListActivity activity;

    public BannerClickListener(BannerListActivity_ViewBinding view, BannerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewClick(View v) {
        activity.onClick(v);
    }
}
