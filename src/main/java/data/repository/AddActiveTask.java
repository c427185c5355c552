/*
 * A Realm transaction that copies one ActiveBean in as a new managed object when it runs, so it
 * must be passed to a write such as executeTransaction.
 */
package data.repository;

import com.zaldavo.core.bean.ActiveBean;

import io.realm.Realm;

public class AddActiveTask implements Realm.Transaction {
    public final ActiveBean active;

    public AddActiveTask(ActiveRepository repo, ActiveBean active) {
        this.active = active;
    }

    @Override
    public void execute(Realm realm) {
        realm.copyToRealm(active);
    }
}
