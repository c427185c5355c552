/*
 * Shows a name-based dialog when a similar-ware query comes back. With no result it uses the
 * stored ware's name, and with a name result it uses that keyword.
 */
package app.activity.listener;

import android.text.TextUtils;

import com.zaldavo.core.bean.WareBean;
import com.zaldavo.xxdaq.main.activity.BaseActivity;

import app.net.callback.WareCallback;
import helper.strings.StringHelper;

public class WareQueryCallback extends WareCallback {
    public final WareBean ware;
    public final BaseActivity activity;

    public WareQueryCallback(BaseActivity activity, WareBean ware) {
        this.activity = activity;
        this.ware = ware;
    }

    @Override
    public void onEmpty() {
        StringHelper.newBuilder("-----------------<-2>:onError:查询相似宝贝失败B:").append(ware.getSname()).toString();
        // A missing name means no dialog is shown for an empty result.
        if (!TextUtils.isEmpty(ware.getSname())) {
            BaseActivity.showDialogFor(activity, ware.getSname());
        }
    }

    @Override
    public void onName(String keyword) {
        // The returned keyword is passed on without an empty check, unlike the stored name in
        // onEmpty.
        BaseActivity.showDialogFor(activity, keyword);
    }
}
