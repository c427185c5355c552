package io.realm;


/**
 * Stands in for io.realm.RealmObject. A managed object is the stored instance itself, so it keeps
 * no state of its own and has no getters (fastjson serialises the beans).
 */
public abstract class RealmObject {
    public final void deleteFromRealm() {
        // This works outside a write transaction. Realm throws there.
        if (!Realm.rows(getClass()).removeIf(row -> row == this)) {
            throw new IllegalStateException("Object is not managed by Realm, or has already been deleted.");
        }
    }
}
