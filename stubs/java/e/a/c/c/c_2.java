package e.a.c.c;

/** Stands in for io.realm.internal.fields.FieldDescriptor: b() is getColumnIndices(), c() getNativeTablePointers(). */
public class c_2 {
    final long[] columns;

    public c_2(long column) {
        columns = new long[]{column};
    }

    public long[] b() {
        return columns;
    }

    public long[] c() {
        return new long[columns.length];
    }
}
