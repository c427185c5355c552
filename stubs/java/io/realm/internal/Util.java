package io.realm.internal;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** Stands in for io.realm.internal.Util: a() is toSet(). */
public class Util {
    @SafeVarargs
    public static <T> Set<T> a(T... items) {
        return new HashSet<>(Arrays.asList(items));
    }
}
