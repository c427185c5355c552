package data.realm;

/** Stands in for io.realm.Sort under a renamed name. */
public enum SortOrder {
    ASCENDING, DESCENDING
}
