package io.realm.internal.core;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stands in for io.realm.internal.core.DescriptorOrdering. nativeAppendSort gets only the pointer,
 * so each ordering is registered under a number that stands for it.
 */
public class DescriptorOrdering {
    static final Map<DescriptorOrdering, Boolean> ALL = new WeakHashMap<>();
    static long next;

    public boolean sortDefined;
    public final long nativePtr;
    public QueryDescriptor sort;

    public DescriptorOrdering() {
        synchronized (ALL) {
            nativePtr = ++next;
            ALL.put(this, true);
        }
    }

    public static void nativeAppendSort(long ptr, QueryDescriptor descriptor) {
        synchronized (ALL) {
            for (DescriptorOrdering ordering : ALL.keySet()) {
                if (ordering.nativePtr == ptr) {
                    ordering.sort = descriptor;
                }
            }
        }
    }
}
