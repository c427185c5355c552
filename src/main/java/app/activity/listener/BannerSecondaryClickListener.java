/*
 * Second click forwarder for BannerListActivity. Every click goes straight to activity.onClick,
 * which tells the views apart. The binding argument goes unused and only the activity is kept.
 */
package app.activity.listener;

import android.view.View;

import app.view.ViewClickListener;

import com.zaldavo.xxdaq.main.activity.BannerListActivity;
import com.zaldavo.xxdaq.main.activity.BannerListActivity_ViewBinding;

public class BannerSecondaryClickListener extends ViewClickListener {
    public final BannerListActivity activity;

    public BannerSecondaryClickListener(BannerListActivity_ViewBinding view, BannerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewClick(View v) {
        activity.onClick(v);
    }
}
