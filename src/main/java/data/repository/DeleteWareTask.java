/*
 * Deletes a managed WareBean inside a Realm transaction, and does nothing for a null ware.
 * deleteFromRealm needs the object to belong to the same Realm and a write to be in progress.
 */
package data.repository;

import com.zaldavo.core.bean.WareBean;

import io.realm.Realm;

public final class DeleteWareTask implements Realm.Transaction {
    private final WareBean ware;

    @Override
    public final void execute(final Realm realm) {
        if (ware != null) {
            ware.deleteFromRealm();
        }
    }

    public DeleteWareTask(final WareBean ware) {
        this.ware = ware;
    }
}
