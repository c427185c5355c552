package io.realm.log;

import android.util.Log;

/** Stands in for io.realm.log.RealmLog. */
public class RealmLog {
    public static void warn(String format, Object... args) {
        Log.w("REALM", String.format(format, args));
    }
}
