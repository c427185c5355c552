package io.realm.internal.async;

import io.realm.RealmAsyncTask;

/** Stands in for io.realm.internal.async.RealmAsyncTaskImpl: a() is cancel(). */
public class RealmAsyncTaskImpl implements RealmAsyncTask {
    public boolean cancelled;

    public void a() {
        cancelled = true;
    }
}
