/*
 * Takes the search hint text returned for Home2Fragment, stores it in the fragment and updates the
 * search view. An empty body leaves the current hint, and exceptions go to the base handling
 * unchanged.
 */
package app.ui.fragment.callback;

import android.text.TextUtils;

import com.zaldavo.xxdaq.main.fragment.Home2Fragment;

import app.net.callback.BaseApiCallback;

public class HomeSearchCallback extends BaseApiCallback {
    public final Home2Fragment fragment;

    public HomeSearchCallback(Home2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onException(Exception exception) {
        super.onException(exception);
    }

    @Override
    public void onSuccess(String body) {
        String log = "search msg:"+body;
        if (!TextUtils.isEmpty(body)) {
            Home2Fragment.setSearchHint(fragment, body);
            fragment.updateSearchView();
        }
    }
}
