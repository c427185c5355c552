package e.a;

/** Stands in for io.realm.Realm under its shortened name; everything is in data.realm.Realm. */
public class L extends data.realm.Realm {
}
