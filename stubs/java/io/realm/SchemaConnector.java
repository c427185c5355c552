package io.realm;

/** Stands in for io.realm.SchemaConnector; the stored fields are looked up from the classes themselves. */
public class SchemaConnector {
    public SchemaConnector(Realm schema) {
    }
}
