package data.repository;

import io.realm.Realm;

/**
 * Error callback that drops the error; the session is unused.
 */
public class ErrorLogCallback implements Realm.Transaction.OnError {
    public ErrorLogCallback(RealmSession session) {
    }

    public void onError(Throwable error) {
    }
}
