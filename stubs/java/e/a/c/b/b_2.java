package e.a.c.b;

import e.a.M;

/** Stands in for io.realm.internal.async.RealmAsyncTaskImpl: a() is cancel(). */
public class b_2 implements M {
    public boolean cancelled;

    public void a() {
        cancelled = true;
    }
}
