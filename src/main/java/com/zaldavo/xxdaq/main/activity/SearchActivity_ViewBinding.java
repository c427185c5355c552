/*
 * Binding for SearchActivity. The constructor looks up each required view in source, stores it on
 * the activity's fields and attaches listener objects, each built with both this binding and the
 * activity. The five views that carry listeners are also kept here so that unbind can detach them.
 * unbind may run once: it clears the activity's fields, then removes the listeners and drops the
 * stored views.
 */
package com.zaldavo.xxdaq.main.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.zaldavo.core.view.recycler.EasyRefreshLayout;
import com.zaldavo.xxdaq.R;
import com.zhy.view.flowlayout.TagFlowLayout;

import app.activity.listener.SearchClickListener;
import app.activity.listener.SearchTextClickListener;
import app.activity.listener.SearchTouchListener;
import app.activity.listener.SearchClearHistoryClickListener;
import app.activity.listener.SearchMoveTopClickListener;

public class SearchActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and a second unbind throws when it finds it null.
     */
    public SearchActivity target;

    /**
     * Views holding a listener, kept so unbind can remove each listener again.
     */
    public View backView;
    public View editTextView;
    public View searchBtnView;
    public View clearHistoryView;
    public View moveTopView;

    /**
     * findRequiredView throws when an id is missing from source, and castView throws when the view
     * is not of the expected type. The quoted strings only name the field and method in that
     * error.
     */
    @SuppressLint("ClickableViewAccessibility")
    @UiThread
    public SearchActivity_ViewBinding(final SearchActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView is used for views that get a listener and findRequiredViewAsType for
        // views that are only fields, so each one is looked up once.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mBack' and method 'onClick'");
        target.mBack = Utils.castView(view, R.id.iv_back, "field 'mBack'", ImageView.class);
        backView = view;
        // The listener receives both this binding and the activity.
        view.setOnClickListener(new SearchClickListener(this,target));
        target.searchIcon = Utils.findRequiredViewAsType(source, R.id.iv_search_icon, "field 'searchIcon'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.et_search_text, "field 'mEditText' and method 'onClick'");
        target.mEditText = Utils.castView(view, R.id.et_search_text, "field 'mEditText'", EditText.class);
        editTextView = view;
        view.setOnClickListener(new SearchTextClickListener(this,target));
        // The search button gets a touch listener, not a click listener, matching
        // SearchActivity.onTouch.
        view = Utils.findRequiredView(source, R.id.btn_search_confirm, "field 'mSearchBtn' and method 'onTouch'");
        target.mSearchBtn = Utils.castView(view, R.id.btn_search_confirm, "field 'mSearchBtn'", TextView.class);
        searchBtnView = view;
        view.setOnTouchListener(new SearchTouchListener(this,target));
        target.mHistoryText = Utils.findRequiredViewAsType(source, R.id.tv_search_history, "field 'mHistoryText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_clear_history, "field 'mHistoryClear' and method 'onClick'");
        target.mHistoryClear = Utils.castView(view, R.id.tv_clear_history, "field 'mHistoryClear'", TextView.class);
        clearHistoryView = view;
        view.setOnClickListener(new SearchClearHistoryClickListener(this,target));
        target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.tagFlowLayout, "field 'mFlowLayout'", TagFlowLayout.class);
        target.mHistoryLayout = Utils.findRequiredViewAsType(source, R.id.history_layout, "field 'mHistoryLayout'", LinearLayout.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", EasyRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.move_top, "field 'moveTop' and method 'onClick'");
        target.moveTop = Utils.castView(view, R.id.move_top, "field 'moveTop'", ImageView.class);
        moveTopView = view;
        view.setOnClickListener(new SearchMoveTopClickListener(this,target));
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are cleared first. Each stored view then loses its listener, so the views no
        // longer reference listeners that were built with the activity.
        target.mBack = null;
        target.searchIcon = null;
        target.mEditText = null;
        target.mSearchBtn = null;
        target.mHistoryText = null;
        target.mHistoryClear = null;
        target.mFlowLayout = null;
        target.mHistoryLayout = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.moveTop = null;

        backView.setOnClickListener(null);
        backView = null;
        editTextView.setOnClickListener(null);
        editTextView = null;
        searchBtnView.setOnTouchListener(null);
        searchBtnView = null;
        clearHistoryView.setOnClickListener(null);
        clearHistoryView = null;
        moveTopView.setOnClickListener(null);
        moveTopView = null;

    }
}
