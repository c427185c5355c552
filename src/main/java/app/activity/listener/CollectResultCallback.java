/*
 * Takes the wares loaded for the collect screen and hands them to that activity's adapter. A null
 * or empty list shows a status message instead.
 */
package app.activity.listener;

import com.zaldavo.core.bean.WareBean;
import com.zaldavo.xxdaq.main.activity.CollectActivity;

import data.repository.ResultCallback;

import java.util.List;

public class CollectResultCallback extends ResultCallback<WareBean> {
    public final CollectActivity activity;

    public CollectResultCallback(CollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItems(List<WareBean> list) {
        if (list != null && list.size() > 0) {
            activity.wares = list;
        } else {
            activity.showStatus(0, "没有收藏的宝贝");
        }
        // On an empty result activity.wares is left as it was, so the adapter is reset with
        // whatever list the activity already held.
        activity.adapter.setNewData(activity.wares);
    }
}
