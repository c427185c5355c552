package io.realm;

import java.util.AbstractList;

/** Stands in for io.realm.OrderedRealmCollectionImpl: a is the realm, d.h() removes all listeners. */
public abstract class OrderedRealmCollectionImpl<E> extends AbstractList<E> {
    public final Realm a;
    public final OsResults d = new OsResults();

    OrderedRealmCollectionImpl(Realm realm) {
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
