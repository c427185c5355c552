/*
 * Timer callback that does nothing per tick and hides TbParserActivity's loading indicator when
 * the timer finishes.
 */
package app.activity.listener;

import com.zaldavo.xxdaq.main.activity.TbParserActivity;

import app.timer.TimerCallback;

public class TbParserTimerCallback extends TimerCallback<Long> {
    public final TbParserActivity activity;

    public TbParserTimerCallback(TbParserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTick(Long tick) {
    }

    @Override
    public void onFinish() {
        activity.hideLoading();
    }
}
