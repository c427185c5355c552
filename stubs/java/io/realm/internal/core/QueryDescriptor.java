/*
 * Only checks that each sort field exists; Realm also rejects an empty field list and unsortable
 * field types with IllegalArgumentException.
 */
package io.realm.internal.core;

import io.realm.Realm;
import io.realm.SchemaConnector;
import io.realm.Sort;

import java.lang.reflect.Field;
import java.util.Comparator;
import java.util.List;

/** Stands in for io.realm.internal.core.QueryDescriptor: the (field, ascending) pairs of a sort. */
public class QueryDescriptor {
    final String[] fields;
    final boolean[] ascending;

    public QueryDescriptor(String[] fields, boolean[] ascending) {
        this.fields = fields;
        this.ascending = ascending;
    }

    public static QueryDescriptor getInstanceForSort(SchemaConnector connector, Class<?> table,
                                                     String[] fieldNames, Sort[] orders) {
        if (fieldNames.length != orders.length) {
            throw new IllegalArgumentException("Number of fields and sort orders do not match.");
        }
        boolean[] ascending = new boolean[orders.length];
        for (int i = 0; i < orders.length; i++) {
            Realm.field(table, fieldNames[i]);
            ascending[i] = orders[i] == Sort.ASCENDING;
        }
        return new QueryDescriptor(fieldNames, ascending);
    }

    /** Sorts rows of the class in place; equal values keep their order. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void sort(Class<?> table, List<?> rows) {
        Comparator<Object> order = (x, y) -> 0;
        for (int i = 0; i < fields.length; i++) {
            Field f = Realm.field(table, fields[i]);
            Comparator<Object> c = Comparator.comparing(row -> (Comparable) Realm.value(f, row),
                    Comparator.nullsFirst(Comparator.naturalOrder()));
            order = order.thenComparing(ascending[i] ? c : c.reversed());
        }
        rows.sort(order);
    }
}
