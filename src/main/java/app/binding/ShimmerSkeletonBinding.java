/*
 * Holds a loading placeholder layout with a ShimmerFrameLayout root in slot 0 and views in slots 1
 * to 29. The slot 1 to 29 views are all found by view id through sViewsWithIds. The class takes no
 * variables and binds no values, so the dirty flags only track whether a pending pass has run.
 * invalidateAll sets 0x1, hasPendingBindings reports it and executeBindings clears it.
 */
package app.binding;

import android.view.View;

public class ShimmerSkeletonBinding extends ShimmerPlaceholderBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers follow the order of this table, not the digits in the id names: shimmer_item_10
     * is slot 9 and shimmer_item_9 is slot 11.
     */
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(me.obteno.io.R.id.shimmer_item_1, 1);
        sViewsWithIds.put(me.obteno.io.R.id.shimmer_item_2, 2);
        sViewsWithIds.put(me.obteno.io.R.id.shimmer_item_3, 3);
        sViewsWithIds.put(me.obteno.io.R.id.shimmer_item_4, 4);
        sViewsWithIds.put(me.obteno.io.R.id.shimmer_item_5, 5);
        sViewsWithIds.put(me.obteno.io.R.id.shimmer_item_6, 6);
        sViewsWithIds.put(me.obteno.io.R.id.shimmer_item_7, 7);
        sViewsWithIds.put(me.obteno.io.R.id.shimmer_item_8, 8);
        sViewsWithIds.put(me.obteno.io.R.id.shimmer_item_10, 9);
        sViewsWithIds.put(me.obteno.io.R.id.shimmer_item_15, 10);
        sViewsWithIds.put(me.obteno.io.R.id.shimmer_item_9, 11);
        sViewsWithIds.put(me.obteno.io.R.id.shimmer_item_11, 12);
        sViewsWithIds.put(me.obteno.io.R.id.shimmer_item_12, 13);
        sViewsWithIds.put(me.obteno.io.R.id.shimmer_item_16, 14);
        sViewsWithIds.put(me.obteno.io.R.id.shimmer_item_19, 15);
        sViewsWithIds.put(me.obteno.io.R.id.shimmer_item_22, 16);
        sViewsWithIds.put(me.obteno.io.R.id.shimmer_item_17, 17);
        sViewsWithIds.put(me.obteno.io.R.id.shimmer_item_15_d, 18);
        sViewsWithIds.put(me.obteno.io.R.id.shimmer_item_21, 19);
        sViewsWithIds.put(me.obteno.io.R.id.shimmer_item_20, 20);
        sViewsWithIds.put(me.obteno.io.R.id.ripple_10, 21);
        sViewsWithIds.put(me.obteno.io.R.id.shimmer_item_14, 22);
        sViewsWithIds.put(me.obteno.io.R.id.shimmer_item_18, 23);
        sViewsWithIds.put(me.obteno.io.R.id.shimmer_item_23, 24);
        sViewsWithIds.put(me.obteno.io.R.id.shimmer_item_24, 25);
        sViewsWithIds.put(me.obteno.io.R.id.shimmer_item_25, 26);
        sViewsWithIds.put(me.obteno.io.R.id.shimmer_item_26, 27);
        sViewsWithIds.put(me.obteno.io.R.id.shimmer_item_27, 28);
        sViewsWithIds.put(me.obteno.io.R.id.shimmer_item_28, 29);
    }
    public long mDirtyFlags = -1L;

    /**
     * Uses 30 slots: slot 0 for the root plus the 29 mapped ids.
     */
    public ShimmerSkeletonBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) { this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds)); }

    public ShimmerSkeletonBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the views in its own parameter order, so the slot indices here are
        // not sequential. Reordering them would attach views to the wrong fields.
        super(bindingComponent, root, 0
                , (android.view.View) bindings[1]
                , (android.view.View) bindings[2]
                , (android.view.View) bindings[3]
                , (android.view.View) bindings[4]
                , (android.view.View) bindings[5]
                , (android.view.View) bindings[11]
                , (android.view.View) bindings[6]
                , (android.view.View) bindings[9]
                , (android.view.View) bindings[7]
                , (android.view.View) bindings[12]
                , (android.view.View) bindings[8]
                , (android.view.View) bindings[13]
                , (android.view.View) bindings[22]
                , (android.view.View) bindings[18]
                , (android.view.View) bindings[14]
                , (android.view.View) bindings[17]
                , (android.view.View) bindings[23]
                , (android.view.View) bindings[15]
                , (android.view.View) bindings[20]
                , (android.view.View) bindings[19]
                , (android.view.View) bindings[16]
                , (android.view.View) bindings[24]
                , (android.view.View) bindings[25]
                , (android.view.View) bindings[26]
                , (android.view.View) bindings[27]
                , (android.view.View) bindings[28]
                , (android.view.View) bindings[29]
                , (android.view.View) bindings[10]
                , (android.view.View) bindings[21]
                , (com.facebook.shimmer.ShimmerFrameLayout) bindings[0]
        );
        // Only the root has its tag cleared, because the other views are located by id.
        this.shimmerContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this class uses, and it only marks a pending pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Accepts every id, stores nothing and returns true, so setting a variable on this binding
        // never reports failure.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the local field count is 0, so this always
        // returns false.
        return false;
    }

    @Override
    public void executeBindings() {
        // There is nothing to bind. Clearing the flags under the lock makes hasPendingBindings
        // return false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
