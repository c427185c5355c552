package io.realm.internal.fields;

/** Stands in for io.realm.internal.fields.FieldDescriptor: b() is getColumnIndices(), c() getNativeTablePointers(). */
public class FieldDescriptor {
    final long[] columns;

    public FieldDescriptor(long column) {
        columns = new long[]{column};
    }

    public long[] b() {
        return columns;
    }

    public long[] c() {
        return new long[columns.length];
    }
}
