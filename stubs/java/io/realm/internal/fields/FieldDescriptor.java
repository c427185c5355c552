package io.realm.internal.fields;

/** Stands in for io.realm.internal.fields.FieldDescriptor. */
public class FieldDescriptor {
    final long[] columns;

    public FieldDescriptor(long column) {
        columns = new long[]{column};
    }

    public long[] getColumnIndices() {
        return columns;
    }

    /**
     * Returns zeros, not native table pointers.
     */
    public long[] getNativeTablePointers() {
        return new long[columns.length];
    }
}
