package e.a;

/** Stands in for io.realm.Realm under its half-renamed name; everything is in data.realm.Realm. */
public class Realm extends L {
}
