package io.realm;

/** Stands in for io.realm.ImportFlag; no flag is used. */
public enum ImportFlag {
}
