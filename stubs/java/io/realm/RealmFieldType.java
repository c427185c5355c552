/*
 * Lacks Realm's BINARY, OBJECT and LIST kinds; any unmatched type yields DATE.
 */
package io.realm;

/** Stands in for io.realm.RealmFieldType. */
public enum RealmFieldType {
    INTEGER, BOOLEAN, STRING, FLOAT, DOUBLE, DATE;

    /** The type a stored Java field has. */
    public static RealmFieldType of(Class<?> type) {
        if (type == int.class || type == long.class || type == Integer.class || type == Long.class) return INTEGER;
        if (type == boolean.class || type == Boolean.class) return BOOLEAN;
        if (type == float.class || type == Float.class) return FLOAT;
        if (type == double.class || type == Double.class) return DOUBLE;
        return type == String.class ? STRING : DATE;
    }
}
