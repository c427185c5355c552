/*
 * Holds the shared Realm from CoreApplication together with handles to async add-history and
 * clear-history writes, so that a caller can cancel those writes later.
 */
package data.repository;

import com.zaldavo.core.CoreApplication;

import io.realm.Realm;
import io.realm.RealmAsyncTask;

import java.io.Serializable;

public class RealmSession implements Serializable {
    public RealmAsyncTask addHistoryTask;
    public RealmAsyncTask clearHistoryTask;
    public Realm realm;

    public RealmSession() {
        realm = CoreApplication.getRealm();
    }
}
