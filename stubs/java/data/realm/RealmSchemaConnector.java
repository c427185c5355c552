package data.realm;

import io.realm.Realm;

/** Stands in for io.realm.SchemaConnector; the stored fields are looked up from the classes themselves. */
public class RealmSchemaConnector {
    public RealmSchemaConnector(Realm schema) {
    }
}
