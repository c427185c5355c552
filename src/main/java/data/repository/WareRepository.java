package data.repository;

import com.zaldavo.core.CoreApplication;
import com.zaldavo.core.bean.WareBean;

import io.realm.Realm;
import e.a.M;
import e.a.Z;
import e.a.c.b.b_2;
import e.a.c.c.c_2;

import io.realm.RealmFieldType;
import io.realm.RealmQuery;

import java.io.Serializable;

public class WareRepository implements Serializable {
    public Realm realm;
    public M saveTask;
    public M updateTask;

    /**
     * Sends only collected wares to onItems, even when there are none, so callers must handle an
     * empty list.
     */
    public static void queryCollected(ResultCallback<WareBean> cb, Z<WareBean> wares) {
        RealmQuery<WareBean> query = wares.b();
        // Fixed at true, so the null-matching branch below never runs.
        Boolean collected = true;
        query.b.b();
        c_2 descriptor = query.d.a("collected", RealmFieldType.BOOLEAN);
        if (collected == null) {
            query.c.a(descriptor.b(), descriptor.c());
        } else {
            query.c.a(descriptor.b(), descriptor.c(), collected.booleanValue());
        }
        wares = query.a();
        if (cb != null) {
            cb.onItems(wares);
        }
    }

    public WareRepository() {
        realm = CoreApplication.getRealm();
    }

    /**
     * Cancels pending tasks and closes the Realm; afterwards realm is null and this repository
     * cannot be reused.
     */
    public void close() {
        try {
            if(saveTask != null) {
                ((b_2) saveTask).a();
                saveTask = null;
            }
            if(updateTask != null) {
                ((b_2) updateTask).a();
            }
            if(realm != null) {
                realm.close();
                realm = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
