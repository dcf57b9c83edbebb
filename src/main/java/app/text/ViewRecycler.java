/*
 * Pools detached views by view type, a layout resource id, so they can be reused instead of
 * inflated again. recycleChildren moves a parent's children into the pool for one type. obtainView
 * takes a view back or builds a new one, and setParent supplies the parent used for layout params
 * when inflating. Pooled views are held weakly, so the garbage collector may still reclaim them.
 */
package app.text;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentLinkedQueue;

import me.obteno.io.custom.view.ImageListView;
import me.obteno.io.custom.view.ImageViewBox;
import logging.Logger;

public class ViewRecycler {
    private Context context;
    public final int[] viewTypes;
    private SparseArray<ViewPool> pools;
    private ViewGroup parent = null;

    public ViewRecycler(Context context, int[] viewTypes) {
        this.context = context;
        this.viewTypes = viewTypes;
        this.pools = new SparseArray<>();
    }

    public class ViewPool {
        private int maxSize = 20;
        /**
         * Concurrent queue; entries whose views were collected stay in it until polled.
         */
        private final ConcurrentLinkedQueue<WeakReference<View>> views = new ConcurrentLinkedQueue<>();

        ViewPool() {
        }

        public void recycle(WeakReference<View> ref) {
            this.views.add(ref);
        }

        public void clear() {
            this.views.clear();
        }

        public boolean isFull() {
            return this.views.size() >= this.maxSize;
        }

        public WeakReference<View> take() {
            return this.views.poll();
        }
    }

    public void recycleChildren(ViewGroup parent, int viewType) {
        ViewPool pool = getPool(viewType);
        for (int i = 0; i < parent.getChildCount(); i++) {
            // Once the pool holds 20 views the remaining children are not pooled, though
            // removeAllViews still detaches all of them.
            if (pool.isFull()) {
                break;
            }
            View child = parent.getChildAt(i);
            if (child != null) {
                // Clears the tag so a reused view keeps no data that was set on it before.
                child.setTag(null);
                pool.recycle(new WeakReference<>(child));
            }
        }
        parent.removeAllViews();
    }

    public final ViewPool getPool(int viewType) {
        ViewPool pool = this.pools.get(viewType);
        if (pool != null) {
            return pool;
        }
        ViewPool pool2 = new ViewPool();
        this.pools.put(viewType, pool2);
        return pool2;
    }

    public View obtainView(int viewType) {
        WeakReference<View> ref = getPool(viewType).take();
        // An empty pool and a collected reference both lead to a newly created view.
        View view = ref == null ? null : ref.get();
        if (view == null) {
            return createView(viewType);
        }
        return view;
    }

    public final View createView(int viewType) {
        if (viewType == ImageListView.ITEM_LAYOUT_ID) return new ImageViewBox(this.context);
        // Inflates against the parent to get its layout params without attaching; parent is null
        // until setParent is called.
        return LayoutInflater.from(this.context).inflate(viewType, this.parent, false);
    }

    public void clear() {
        SparseArray<ViewPool> sparseArray = this.pools;
        if (sparseArray != null) {
            for (int i = 0; i < sparseArray.size(); i++) {
                try {
                    ViewPool pool = this.pools.valueAt(i);
                    if (pool != null) {
                        pool.clear();
                    }
                } catch (RuntimeException e) {
                    Logger.logException(e);
                }
            }
            // Drops the pool objects as well, so getPool creates fresh ones on next use.
            this.pools.clear();
        }
    }

    public void setParent(ViewGroup parent) {
        this.parent = parent;
    }
}
