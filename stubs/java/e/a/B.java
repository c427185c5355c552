package e.a;

import java.util.AbstractList;

/** Stands in for io.realm.OrderedRealmCollectionImpl: a is the realm, d.h() removes all listeners. */
public abstract class B<E> extends AbstractList<E> {
    public final io.realm.Realm a;
    public final OsResults d = new OsResults();

    B(io.realm.Realm realm) {
        a = realm;
    }

    abstract void removeAllListeners();

    /** Stands in for io.realm.internal.OsResults. */
    public class OsResults {
        public void h() {
            removeAllListeners();
        }
    }
}
