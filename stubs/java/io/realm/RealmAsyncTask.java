package io.realm;

/** Stands in for io.realm.RealmAsyncTask; every handle is an io.realm.internal.async.RealmAsyncTaskImpl. */
public interface RealmAsyncTask {
    void cancel();

    boolean isCancelled();
}
