package d.core.data.db;

import android.content.Context;

import com.zaldavo.core.CoreApplication;
import com.zaldavo.core.bean.WareBean;

import io.realm.Realm;

import io.realm.RealmQuery;

/**
 * Stores pushed wares. A ware whose sid is already stored is left as it is, so a pushed copy never
 * clears the user's collected flag. The context argument is unused.
 */
public class WareDao {
    public WareDao(Context context) {
    }

    public void save(WareBean ware) {
        Realm realm = CoreApplication.getRealm();
        try {
            realm.executeTransaction(r -> {
                r.checkIfValid();
                // The lookup and the insert happen in one write transaction, so two saves of the
                // same sid store it only once.
                if (new RealmQuery<>(r, WareBean.class).equalTo("sid", ware.getSid()).findFirst() == null) {
                    r.copyToRealm(ware);
                }
            });
        } finally {
            // Closed even when the transaction throws.
            realm.close();
        }
    }
}
