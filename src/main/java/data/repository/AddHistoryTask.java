/*
 * A Realm transaction that copies one HistoryBean in as a new managed object when it runs, so it
 * must be passed to a write such as executeTransaction.
 */
package data.repository;

import com.zaldavo.core.bean.HistoryBean;

import io.realm.Realm;

public class AddHistoryTask implements Realm.Transaction {
    public final HistoryBean history;

    public AddHistoryTask(RealmSession session, HistoryBean history) {
        this.history = history;
    }

    @Override
    public void execute(Realm realm) {
        realm.copyToRealm(history);

    }
}
