package data.repository;

import com.zaldavo.core.CoreApplication;

import io.realm.Realm;
import e.a.M;

import java.io.Serializable;

/**
 * Holds one Realm plus handles to pending async tasks.
 */
public class RealmSession implements Serializable {
    public M addHistoryTask;
    public M clearHistoryTask;
    public Realm realm;

    public RealmSession() {
        realm = CoreApplication.getRealm();
    }
}
