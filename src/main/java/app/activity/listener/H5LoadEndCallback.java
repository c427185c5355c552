/*
 * Hides H5PageActivity's refresh layout and progress bar when the countdown that H5WebViewClient
 * starts in onPageFinished runs out; tick events do nothing.
 */
package app.activity.listener;

import android.view.View;

import app.util.CountdownCallback;

public class H5LoadEndCallback extends CountdownCallback
{

    public final H5WebViewClient owner;

    public H5LoadEndCallback(H5WebViewClient owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onTick(Object tick) {

    }

    @Override
    public void onFinish() {
        owner.activity.mRefreshLayout.setVisibility(View.GONE);
        owner.activity.mProgressBar.setVisibility(View.GONE);
    }
}
