/*
 * Transaction success callback that does nothing, for async writes whose completion needs no
 * handling.
 */
package data.repository;

import io.realm.Realm;

public class NoopSuccessCallback implements Realm.Transaction.OnSuccess {
    public NoopSuccessCallback(RealmSession session){
    }

    @Override
    public void onSuccess() {
    }
}
