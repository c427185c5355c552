/*
 * Second click forwarder for MessageActivity. Each click is handed to activity.onClick, which
 * tells the views apart, and the binding argument goes unused.
 */
package app.activity.listener;

import android.view.View;

import app.view.ViewClickListener;

import com.zaldavo.xxdaq.main.activity.MessageActivity;
import com.zaldavo.xxdaq.main.activity.MessageActivity_ViewBinding;

public class MessageSecondaryClickListener extends ViewClickListener {
    public final MessageActivity activity;

    public MessageSecondaryClickListener(MessageActivity_ViewBinding view, MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewClick(View v) {
        activity.onClick(v);
    }
}
