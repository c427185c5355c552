package e.a;

/** Stands in for io.realm.RealmAsyncTask; every handle is an e.a.c.b.b_2. */
public interface M {
}
