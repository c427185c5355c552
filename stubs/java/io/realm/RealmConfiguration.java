package io.realm;

/** Stands in for io.realm.RealmConfiguration: the default file's path. */
public class RealmConfiguration {
    public String getPath() {
        // A fixed relative name here. Realm returns the full path of the file on the device.
        return "default.realm";
    }
}
