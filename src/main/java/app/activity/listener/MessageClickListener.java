/*
 * Routes every click on a message-screen view to MessageActivity.onClick, which tells the views
 * apart. Only the activity is kept, and the binding argument is not stored.
 */
package app.activity.listener;

import android.view.View;

import app.view.ViewClickListener;

import com.zaldavo.xxdaq.main.activity.MessageActivity;
import com.zaldavo.xxdaq.main.activity.MessageActivity_ViewBinding;

public class MessageClickListener extends ViewClickListener {
    public final MessageActivity activity;

    public MessageClickListener(MessageActivity_ViewBinding view, MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewClick(View v) {
        activity.onClick(v);
    }
}
