package io.realm;

import io.realm.internal.core.DescriptorOrdering;
import io.realm.internal.fields.FieldDescriptor;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Stands in for io.realm.RealmQuery, with the fields the code reads: realm, query (the table query),
 * schema (the object schema) and queryDescriptors.
 */
public class RealmQuery<E> {
    public final Realm realm;
    public final TableQuery query = new TableQuery();
    public final RealmObjectSchema schema = new RealmObjectSchema();
    public final DescriptorOrdering queryDescriptors = new DescriptorOrdering();
    public final Class<E> clazz;
    final RealmResults<E> source;
    final List<Field> keys = new ArrayList<>();
    final List<Object> values = new ArrayList<>();

    public RealmQuery(Realm realm, Class<E> clazz) {
        this(realm, clazz, null);
    }

    /** A query over the rows of a result (RealmResults.where()). */
    public RealmQuery(RealmResults<E> source) {
        this(source.baseRealm, source.query.clazz, source);
    }

    RealmQuery(Realm realm, Class<E> clazz, RealmResults<E> source) {
        this.realm = realm;
        this.clazz = clazz;
        this.source = source;
    }

    public RealmQuery<E> equalTo(String field, String value) {
        realm.checkIfValid();
        // A field that is not a String is accepted and never matches. Realm throws on the type
        // mismatch.
        keys.add(Realm.field(clazz, field));
        values.add(value);
        return this;
    }

    public RealmResults<E> findAll() {
        realm.checkIfValid();
        return new RealmResults<>(this, null);
    }

    /** The result is empty-handed until a later main-looper turn calls its listeners. */
    public RealmResults<E> findAllAsync() {
        // The rows can be read at once here. A Realm async result reads as empty until it has
        // loaded.
        RealmResults<E> results = findAll();
        Realm.post(results::fire);
        return results;
    }

    public E findFirst() {
        List<E> rows = run();
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** The matching rows in stored order, or sorted when a sort was appended. */
    @SuppressWarnings("unchecked")
    public List<E> run() {
        List<E> rows = new ArrayList<>();
        for (Object row : source != null ? source : Realm.rows(clazz)) {
            if (matches(row)) {
                rows.add((E) row);
            }
        }
        if (queryDescriptors.sort != null) {
            queryDescriptors.sort.sort(clazz, rows);
        }
        return rows;
    }

    boolean matches(Object row) {
        for (int i = 0; i < keys.size(); i++) {
            if (!Objects.equals(number(Realm.value(keys.get(i), row)), number(values.get(i)))) {
                return false;
            }
        }
        return true;
    }

    static Object number(Object value) {
        return value instanceof Integer ? Long.valueOf((Integer) value) : value;
    }

    /** Stands in for io.realm.RealmObjectSchema. */
    public class RealmObjectSchema {
        /** The column is the field's place among the stored fields. */
        public FieldDescriptor getColumnIndices(String field, RealmFieldType... types) {
            Field f = Realm.field(clazz, field);
            if (!Arrays.asList(types).contains(RealmFieldType.of(f.getType()))) {
                throw new IllegalArgumentException("Field '" + field + "' is not of the expected type " + Arrays.toString(types));
            }
            return new FieldDescriptor(Realm.fields(clazz).indexOf(f));
        }
    }

    /** Stands in for io.realm.internal.TableQuery; its conditions are the query's. */
    public class TableQuery {
        public void isNull(long[] columns, long[] tables) {
            add(columns, null);
        }

        public void equalTo(long[] columns, long[] tables, long value) {
            add(columns, value);
        }

        public void equalTo(long[] columns, long[] tables, boolean value) {
            add(columns, value);
        }

        public Class<E> getTable() {
            return clazz;
        }

        void add(long[] columns, Object value) {
            keys.add(Realm.fields(clazz).get((int) columns[columns.length - 1]));
            values.add(value);
        }
    }
}
