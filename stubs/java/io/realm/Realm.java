package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.realm.internal.async.RealmAsyncTaskImpl;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stands in for io.realm.Realm (with BaseRealm): one in-memory store of RealmObjects shared by every
 * handle. getDefaultInstance hands out one counted instance; live results re-run their query after
 * each commit and their listeners are called on the main looper.
 */
public class Realm {
    static final Map<Class<?>, List<RealmObject>> TABLES = new HashMap<>();
    static final Map<Class<?>, List<Field>> FIELDS = new HashMap<>();
    static final List<RealmResults<?>> LIVE = new ArrayList<>();
    static Realm shared;
    static int refs;
    /** Bumped on every commit; results re-run their query when it changed. */
    public static long version;

    public final RealmConfiguration configuration = new RealmConfiguration();
    boolean closed;

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }

    /** Realm.init: the application (a new process) starts with an empty store and no listeners. */
    public static synchronized void init(Context context) {
        TABLES.clear();
        LIVE.clear();
        version++;
    }

    /**
     * One instance serves every thread here. Realm hands out one per thread and throws when an
     * instance is used on another thread.
     */
    public static synchronized Realm getDefaultInstance() {
        if (shared == null) {
            shared = new Realm();
        }
        refs++;
        return shared;
    }

    public void close() {
        synchronized (Realm.class) {
            if (closed || --refs > 0) {
                return;
            }
            closed = true;
            shared = null;
            LIVE.removeIf(z -> z.baseRealm == this);
        }
    }

    public boolean isClosed() {
        return closed;
    }

    public void checkIfValid() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    public RealmSchema getSchema() {
        checkIfValid();
        return new RealmSchema();
    }

    /** Runs tx under the store lock, then notifies every live result. */
    public void executeTransaction(Transaction tx) {
        checkIfValid();
        synchronized (Realm.class) {
            // If tx throws, the changes it made so far stay and are announced. Realm cancels the
            // transaction instead.
            try {
                tx.execute(this);
            } finally {
                version++;
                for (RealmResults<?> z : new ArrayList<>(LIVE)) {
                    post(z::fire);
                }
            }
        }
    }

    public RealmAsyncTask executeTransactionAsync(Transaction tx, Transaction.OnSuccess onSuccess) {
        return executeTransactionAsync(tx, onSuccess, null);
    }

    /** Runs tx at once; the callbacks come later on the main looper unless cancelled. */
    public RealmAsyncTask executeTransactionAsync(Transaction tx, Transaction.OnSuccess onSuccess, Transaction.OnError onError) {
        RealmAsyncTaskImpl task = new RealmAsyncTaskImpl();
        Throwable failure = null;
        try {
            // Runs on the calling thread here. Realm runs it on a background thread.
            executeTransaction(tx);
        } catch (Throwable e) {
            failure = e;
        }
        Throwable error = failure;
        post(() -> {
            if (task.isCancelled()) {
                return;
            }
            if (error == null) {
                if (onSuccess != null) onSuccess.onSuccess();
            } else if (onError != null) {
                onError.onError(error);
            } else {
                throw new RuntimeException("Async transaction failed", error);
            }
        });
        return task;
    }

    /** A managed object comes back as it is; otherwise a managed copy is stored. */
    public <E extends RealmObject> E copyToRealm(E object) {
        // There is no write-transaction check here. Realm throws when this is called outside a
        // write transaction.
        checkIfValid();
        checkNotNullObject(object);
        List<RealmObject> rows = rows(object.getClass());
        if (rows.contains(object)) {
            return object;
        }
        E copy = copy(object);
        rows.add(copy);
        return copy;
    }

    /** No primary keys here, so it is copyToRealm. */
    public <E extends RealmObject> E copyOrUpdate(E object, boolean update, Map cache, Set flags) {
        return copyToRealm(object);
    }

    public void checkNotNullObject(RealmObject object) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
    }

    /** Unmanaged copies. */
    public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> objects) {
        // Unmanaged objects are copied too. Realm throws for them.
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            copies.add(copy(object));
        }
        return copies;
    }

    public void delete(Class<? extends RealmObject> clazz) {
        checkIfValid();
        rows(clazz).clear();
    }

    public static synchronized List<RealmObject> rows(Class<?> clazz) {
        return TABLES.computeIfAbsent(clazz, k -> new ArrayList<>());
    }

    /** The stored fields of a class: its instance fields that are neither static, final nor transient. */
    public static synchronized List<Field> fields(Class<?> clazz) {
        return FIELDS.computeIfAbsent(clazz, k -> {
            List<Field> list = new ArrayList<>();
            for (Class<?> c = k; c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if ((f.getModifiers() & (Modifier.STATIC | Modifier.FINAL | Modifier.TRANSIENT)) == 0 && !f.isSynthetic()) {
                        f.setAccessible(true);
                        list.add(f);
                    }
                }
            }
            return list;
        });
    }

    public static Field field(Class<?> clazz, String name) {
        for (Field f : fields(clazz)) {
            if (f.getName().equals(name)) {
                return f;
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "' in " + clazz.getSimpleName());
    }

    public static Object value(Field f, Object row) {
        try {
            return f.get(row);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    static <E> E copy(E object) {
        try {
            E copy = (E) object.getClass().getDeclaredConstructor().newInstance();
            for (Field f : fields(object.getClass())) {
                f.set(copy, f.get(object));
            }
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    /** Results are lists that compare by content, so they are kept by identity. */
    public static synchronized void listen(RealmResults<?> results) {
        unlisten(results);
        LIVE.add(results);
    }

    public static synchronized void unlisten(RealmResults<?> results) {
        LIVE.removeIf(z -> z == results);
    }
}
