/*
 * Timer callback for the splash screen that ignores each tick and sends SplashActivity home when
 * the countdown finishes.
 */
package app.activity.listener;

import com.zaldavo.xxdaq.main.activity.SplashActivity;

import app.timer.TimerCallback;

public class SplashTimerCallback extends TimerCallback<Long> {
    public final SplashActivity activity;

    public SplashTimerCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTick(Long tick) {
    }

    @Override
    public void onFinish() {
        SplashActivity.navigateToHomeFor(activity);
    }
}
