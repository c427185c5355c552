/*
 * Click forwarder used for clearing search history. Each click goes to SearchActivity.onClick,
 * which tells the views apart, and the binding argument is not stored.
 */
package app.activity.listener;

import android.view.View;

import app.view.ViewClickListener;

import com.zaldavo.xxdaq.main.activity.SearchActivity;
import com.zaldavo.xxdaq.main.activity.SearchActivity_ViewBinding;

public class SearchClearHistoryClickListener extends ViewClickListener {
    public final SearchActivity activity;

    public SearchClearHistoryClickListener(SearchActivity_ViewBinding view, SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewClick(View v) {
        activity.onClick(v);
    }
}
