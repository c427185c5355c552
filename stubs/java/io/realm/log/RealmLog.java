package io.realm.log;

import android.util.Log;

/** Stands in for io.realm.log.RealmLog: c() is warn(). */
public class RealmLog {
    public static void c(String format, Object... args) {
        Log.w("REALM", String.format(format, args));
    }
}
