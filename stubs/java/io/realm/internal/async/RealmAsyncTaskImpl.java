package io.realm.internal.async;

import io.realm.RealmAsyncTask;

/** Stands in for io.realm.internal.async.RealmAsyncTaskImpl. */
public class RealmAsyncTaskImpl implements RealmAsyncTask {
    private volatile boolean cancelled;

    @Override
    public void cancel() {
        // Only sets the flag; Realm's version also cancels the pending task.
        cancelled = true;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }
}
