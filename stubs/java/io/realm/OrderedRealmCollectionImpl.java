package io.realm;

import java.util.AbstractList;

/** Stands in for io.realm.OrderedRealmCollectionImpl, with the fields the code reads: baseRealm and osResults. */
public abstract class OrderedRealmCollectionImpl<E> extends AbstractList<E> {
    public final Realm baseRealm;
    public final OsResults osResults = new OsResults();

    OrderedRealmCollectionImpl(Realm realm) {
        baseRealm = realm;
    }

    abstract void clearListeners();

    /** Stands in for io.realm.internal.OsResults. */
    public class OsResults {
        public void removeAllListeners() {
            clearListeners();
        }
    }
}
