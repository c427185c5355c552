/*
 * Transaction error callback that ignores every error, so a failed async write goes unreported.
 */
package data.repository;

import io.realm.Realm;

public class NoopErrorCallback implements Realm.Transaction.OnError {
    public NoopErrorCallback(RealmSession session) {
    }

    public void onError(Throwable error) {
    }
}
