package com.zaldavo.core.view.slider;

import android.database.DataSetObserver;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

/**
 * While looping, puts a copy of the last real page before the first and a copy of the first after
 * the last, so inner position 0 is the real last page and inner count is real count + 2. With
 * boundary caching the pages of the real first and last positions are kept instead of destroyed.
 * Follows the real adapter's data changes.
 */
public class LoopPagerAdapterWrapper extends PagerAdapter {

    public final PagerAdapter adapter;
    public boolean boundaryCaching;
    public boolean boundaryLooping = true;
    public final SparseArray<Object> cache = new SparseArray<>();

    public LoopPagerAdapterWrapper(PagerAdapter adapter) {
        this.adapter = adapter;
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                // Forwards the real adapter's changes, so the pager recounts the inner pages,
                // including the two copies.
                notifyDataSetChanged();
            }
        });
    }

    /**
     * With a real count of 3, inner 0 gives (0 - 1 + 3) % 3 = 2, the real last page. Inner 4 gives
     * 6 % 3 = 0, the real first page. Without looping, or with no pages, the position is returned
     * unchanged.
     */
    public int toRealPosition(int position) {
        int realCount = getRealCount();
        if (!boundaryLooping || realCount == 0) {
            return position;
        }
        return (position - 1 + realCount) % realCount;
    }

    public int toInnerPosition(int realPosition) {
        // While looping, real 0 maps to inner 1, the first page after the leading copy.
        return boundaryLooping ? realPosition + 1 : realPosition;
    }

    public int getRealCount() {
        return adapter.getCount();
    }

    public PagerAdapter getRealAdapter() {
        return adapter;
    }

    @Override
    public int getCount() {
        return boundaryLooping ? getRealCount() + 2 : getRealCount();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return adapter.isViewFromObject(view, object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // A kept boundary page is handed back once and removed, so the same object is never
        // returned twice.
        Object cached = cache.get(position);
        if (cached != null) {
            cache.remove(position);
            return cached;
        }
        return adapter.instantiateItem(container, toRealPosition(position));
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Only inner 1 and inner realCount, the real first and last pages, are kept. Every other
        // page goes back to the real adapter at its real position.
        if (boundaryCaching && boundaryLooping && (position == 1 || position == getRealCount())) {
            cache.put(position, object);
        } else {
            adapter.destroyItem(container, toRealPosition(position), object);
        }
    }
}
