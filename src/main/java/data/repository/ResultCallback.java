/*
 * Callback for query results: only onItems must be overridden, while onItem and onEmpty do nothing
 * by default.
 */
package data.repository;

import java.util.List;

public abstract class ResultCallback<T> {
    public void onItem(T item) {
    }

    public abstract void onItems(List<T> items);

    public void onEmpty() {
    }
}
