package shop.app.core.storage;

import data.repository.RealmSession;

import io.realm.Realm;

import io.realm.RealmObject;

/**
 * Deletes every stored object of one class in a transaction; the session argument is ignored.
 */
public class DeleteAllTask implements Realm.Transaction {
    public final Class<? extends RealmObject> clazz;

    public DeleteAllTask(RealmSession session, Class<? extends RealmObject> clazz) {
        this.clazz = clazz;
    }

    @Override
    public void execute(Realm realm) {
        // Removes every stored object of clazz only. Being a Realm.Transaction, it runs inside a
        // write transaction.
        realm.delete(clazz);
    }
}
