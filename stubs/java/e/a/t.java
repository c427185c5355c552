package e.a;

/** Stands in for io.realm.ImportFlag; no flag is used. */
public enum t {
}
