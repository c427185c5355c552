/*
 * Routes every click on a search-screen view to SearchActivity.onClick, which tells the views
 * apart. The binding argument is not stored.
 */
package app.activity.listener;

import android.view.View;

import app.view.ViewClickListener;

import com.zaldavo.xxdaq.main.activity.SearchActivity;
import com.zaldavo.xxdaq.main.activity.SearchActivity_ViewBinding;

public class SearchClickListener extends ViewClickListener {
    public final SearchActivity activity;
    public SearchClickListener(SearchActivity_ViewBinding view, SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewClick(View v) {
        activity.onClick(v);
    }
}
