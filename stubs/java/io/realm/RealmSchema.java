package io.realm;

/** Stands in for io.realm.RealmSchema; the stored fields are looked up from the classes themselves. */
public class RealmSchema {
}
