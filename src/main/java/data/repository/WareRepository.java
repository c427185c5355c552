/*
 * Holds the shared Realm and handles to pending async ware writes. queryCollected narrows the
 * given results to wares whose collected flag is true and hands them to the callback. close
 * cancels the pending writes and then closes the Realm, so this repository cannot query after
 * close.
 */
package data.repository;

import com.zaldavo.core.CoreApplication;
import com.zaldavo.core.bean.WareBean;

import io.realm.Realm;
import io.realm.RealmAsyncTask;
import io.realm.RealmFieldType;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.internal.fields.FieldDescriptor;

import java.io.Serializable;

public class WareRepository implements Serializable {
    public Realm realm;
    public RealmAsyncTask saveTask;
    public RealmAsyncTask updateTask;

    /**
     * wares must be non-null and belong to a valid Realm on this thread. The callback receives
     * live managed results, which may be empty.
     */
    public static void queryCollected(ResultCallback<WareBean> cb, RealmResults<WareBean> wares) {
        RealmQuery<WareBean> query = wares.where();
        Boolean collected = true;
        query.realm.checkIfValid();
        FieldDescriptor descriptor = query.schema.getColumnIndices("collected", RealmFieldType.BOOLEAN);
        // collected is the constant true, so the filter is collected == true.
        if (collected == null) {
            query.query.isNull(descriptor.getColumnIndices(), descriptor.getNativeTablePointers());
        } else {
            query.query.equalTo(descriptor.getColumnIndices(), descriptor.getNativeTablePointers(), collected.booleanValue());
        }
        wares = query.findAll();
        if (cb != null) {
            cb.onItems(wares);
        }
    }

    public WareRepository() {
        realm = CoreApplication.getRealm();
    }

    public void close() {
        try {
            if(saveTask != null) {
                saveTask.cancel();
                saveTask = null;
            }
            if(updateTask != null) {
                updateTask.cancel();
            }
            // realm is set to null after closing, so a second close call skips this step.
            if(realm != null) {
                realm.close();
                realm = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
