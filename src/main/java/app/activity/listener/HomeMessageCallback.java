/*
 * Handles HomeActivity's message results from a repository. The list is stored on the activity and
 * shared with the mine fragment, and its unread count drives the badge. A single item becomes the
 * current message.
 */
package app.activity.listener;

import com.zaldavo.core.bean.MessageBean;
import com.zaldavo.xxdaq.main.activity.HomeActivity;

import data.repository.ResultCallback;

import java.util.List;

public class HomeMessageCallback extends ResultCallback
{

    public final HomeActivity activity;

    public HomeMessageCallback(HomeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onItems(List items) {
        HomeActivity.setMessages(activity, items);
        // A null or empty list is still stored, but it leaves the fragment, the count and the
        // badge as they were.
        if (HomeActivity.getMessages(activity) != null && HomeActivity.getMessages(activity).size() > 0) {
            HomeActivity.getMineFragment(activity).setMessages(HomeActivity.getMessages(activity));
            var unreadCount = 0;
            for (MessageBean item : (List<MessageBean>) HomeActivity.getMessages(activity)) {
                // State 0 counts as unread; for example, states 0, 1, 0 give a count of 2. Items
                // must be MessageBean or the cast fails.
                if (item.getState() == 0) {
                    unreadCount++;
                }
            }
            HomeActivity.updateUnreadCount(activity, unreadCount);
            activity.refreshUnreadBadge();
        }
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onItem(Object item) {
        var bean = (MessageBean) item;
        HomeActivity.setCurrentMessage(activity, bean);
    }
}
