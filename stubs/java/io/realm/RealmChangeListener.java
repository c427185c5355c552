package io.realm;

/** Stands in for io.realm.RealmChangeListener. */
public interface RealmChangeListener<T> {
    void onChange(T t);
}
