package io.realm.internal;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** Stands in for io.realm.internal.Util. */
public class Util {
    @SafeVarargs
    public static <T> Set<T> toSet(T... items) {
        return new HashSet<>(Arrays.asList(items));
    }
}
