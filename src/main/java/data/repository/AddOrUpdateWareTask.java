/*
 * Upserts a ware by its sid. A new sid is copied in as a new row, while an existing row only has
 * its collected flag overwritten and keeps every other stored field.
 */
package data.repository;

import com.zaldavo.core.bean.WareBean;

import io.realm.Realm;

import io.realm.RealmQuery;

public class AddOrUpdateWareTask implements Realm.Transaction {
    public final WareBean ware;

    @Override
    public void execute(final Realm realm) {
        realm.checkIfValid();
        RealmQuery<WareBean> query = new RealmQuery<>(realm, WareBean.class);
        // If several rows share the sid, only the first one found is updated.
        query.equalTo("sid", ware.getSid());
        WareBean result = query.findFirst();

        if (result == null) {
            realm.copyToRealm(ware);
        } else {
            result.setCollected(ware.isCollected());
        }
    }

    public AddOrUpdateWareTask(WareRepository repo, WareBean ware) {
        this.ware = ware;
    }
}
