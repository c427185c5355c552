/*
 * Stores loaded messages on MessageActivity, shows them in its adapter, and colours the
 * mark-as-read control while an unread one remains.
 */
package app.activity.listener;

import com.zaldavo.core.bean.MessageBean;
import com.zaldavo.xxdaq.R;
import com.zaldavo.xxdaq.main.activity.MessageActivity;

import data.repository.ResultCallback;

import java.util.List;

public class MessageLoadCallback extends ResultCallback<MessageBean> {
    public final MessageActivity activity;

    public MessageLoadCallback(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItems(List<MessageBean> items) {

        // The list is stored before the check. A null or empty result still replaces the earlier
        // messages, while the adapter keeps its old rows.
        MessageActivity.setMessages(activity, items);
        if (MessageActivity.getMessages(activity) != null && MessageActivity.getMessages(activity).size() > 0) {
            MessageActivity.getAdapter(activity).setNewData(MessageActivity.getMessages(activity));

            // Highlight the "mark as read" action while any message is still unread
            for (MessageBean bean : MessageActivity.getMessages(activity)) {
                // The first state-0 message sets the colour, and break ends the scan.
                if (bean.getState() == 0) {
                    activity.mCheckRead.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
                    break;
                }
            }
        }
    }
}
