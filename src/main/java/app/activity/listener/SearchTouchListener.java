/*
 * Forwards touch events to SearchActivity.onTouch and returns its result, which tells the view
 * whether the event was consumed. The binding argument is unused.
 */
package app.activity.listener;

import android.view.MotionEvent;
import android.view.View;

import com.zaldavo.xxdaq.main.activity.SearchActivity;
import com.zaldavo.xxdaq.main.activity.SearchActivity_ViewBinding;

public class SearchTouchListener implements View.OnTouchListener {
    public final SearchActivity activity;

    public SearchTouchListener(SearchActivity_ViewBinding view, SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return activity.onTouch(v, event);
    }
}
