package io.realm;

/** Stands in for io.realm.SchemaConnector. */
public class SchemaConnector {
    public SchemaConnector(RealmSchema schema) {
    }
}
