/*
 * Rows are recomputed lazily whenever Realm.version moves, not kept live natively;
 * addChangeListener accepts a null listener, where Realm throws IllegalArgumentException.
 */
package io.realm;

import io.realm.internal.core.QueryDescriptor;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for io.realm.RealmResults: a live, read-only list that re-runs its query after each
 * commit.
 */
public class RealmResults<E> extends OrderedRealmCollectionImpl<E> {
    public final RealmQuery<E> query;
    final QueryDescriptor sort;
    final List<RealmChangeListener<RealmResults<E>>> listeners = new ArrayList<>();
    List<E> rows;
    long version;

    public RealmResults(RealmQuery<E> query, QueryDescriptor sort) {
        super(query.realm);
        this.query = query;
        this.sort = sort;
    }

    List<E> rows() {
        if (rows == null || version != Realm.version) {
            version = Realm.version;
            rows = query.run();
            if (sort != null) {
                sort.sort(query.clazz, rows);
            }
        }
        return rows;
    }

    @Override
    public E get(int index) {
        return rows().get(index);
    }

    @Override
    public int size() {
        return rows().size();
    }

    public RealmQuery<E> where() {
        return new RealmQuery<>(this);
    }

    public RealmResults<E> sort(String field, Sort order) {
        return new RealmResults<>(query, new QueryDescriptor(new String[]{field}, new boolean[]{order == Sort.ASCENDING}));
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        baseRealm.checkIfValid();
        listeners.add(listener);
        Realm.listen(this);
    }

    public void fire() {
        if (!baseRealm.isClosed()) {
            for (RealmChangeListener<RealmResults<E>> listener : new ArrayList<>(listeners)) {
                listener.onChange(this);
            }
        }
    }

    @Override
    void clearListeners() {
        listeners.clear();
        Realm.unlisten(this);
    }
}
