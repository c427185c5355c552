package e.a;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.internal.core.QueryDescriptor;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for io.realm.RealmResults: a live, read-only list that re-runs its query after each
 * commit. b() is where(), a(listener) addChangeListener, a(field, order) sort.
 */
public class Z<E> extends B<E> {
    public interface Listener<T> {
        void onChange(T results);
    }

    public final RealmQuery<E> query;
    final QueryDescriptor sort;
    final List<Listener<Z<E>>> listeners = new ArrayList<>();
    List<E> rows;
    long version;

    public Z(RealmQuery<E> query, QueryDescriptor sort) {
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

    public RealmQuery<E> b() {
        return new RealmQuery<>(this);
    }

    public Z<E> a(String field, ca order) {
        return new Z<>(query, new QueryDescriptor(new String[]{field}, new boolean[]{order == ca.ASCENDING}));
    }

    public void a(Listener<Z<E>> listener) {
        a.checkIfValid();
        listeners.add(listener);
        Realm.listen(this);
    }

    public void fire() {
        if (!a.isClosed()) {
            for (Listener<Z<E>> listener : new ArrayList<>(listeners)) {
                listener.onChange(this);
            }
        }
    }

    @Override
    void removeAllListeners() {
        listeners.clear();
        Realm.unlisten(this);
    }
}
