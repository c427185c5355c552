/*
 * After the activation request succeeds, builds an ActiveBean for this device and day and writes
 * it to Realm asynchronously through ActiveRepository and AddActiveTask.
 */
package app.activity.listener;

import com.zaldavo.core.bean.ActiveBean;
import com.zaldavo.xxdaq.main.activity.HomeActivity;

import app.net.callback.BaseApiCallback;
import data.repository.AddActiveTask;
import data.repository.ActiveRepository;
import app.shop.core.util.ScreenUtils;

public class HomeActiveCallback extends BaseApiCallback {

    public final HomeActivity activity;
    public final ActiveRepository repository;

    public HomeActiveCallback(HomeActivity activity, ActiveRepository repository) {
        super();
        this.activity = activity;
        this.repository = repository;
    }

    @Override
    public void onSuccess(String response) {
        try {
            ActiveBean bean = new ActiveBean();
            bean.setCid(ScreenUtils.getCid());
            bean.setImei(ScreenUtils.getImei(activity));
            bean.setDate(ScreenUtils.formatNow("yyyy-MM-dd"));
            bean.setVscode(1003);
            bean.setToken("");
            // With null success and error callbacks, a failed write goes unreported. Any exception
            // while building the bean is printed, and no record is written.
            repository.realm.executeTransactionAsync(new AddActiveTask(repository, bean), null, null);
        } catch (Exception expt) {
            expt.printStackTrace();
        }
    }
}
