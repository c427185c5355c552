package e.a;

/** Stands in for io.realm.Sort under its shortened name. */
public enum ca {
    ASCENDING, DESCENDING
}
