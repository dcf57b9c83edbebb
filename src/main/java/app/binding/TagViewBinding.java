/*
 * Holds a layout with a single root view and no bound expressions. The constructor maps one slot,
 * clears the root's tag and calls invalidateAll, which sets bit 0x1 and requests a rebind.
 * executeBindings just clears the flags, so hasPendingBindings returns false after the first pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TagViewBinding extends PlaceholderBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Both tables are null because the layout has no ids or includes to map.
     */
    public static final SparseIntArray sViewsWithIds = null;

    public final View rootView;

    public long mDirtyFlags = -1L;

    public TagViewBinding(DataBindingComponent component, View rootView) {
        this(component, rootView, ViewDataBinding.mapBindings(component, rootView, 1, sIncludes, sViewsWithIds));
    }

    public TagViewBinding(DataBindingComponent component, View rootView, Object[] bindings) {
        // No observed local fields, so onFieldChange always returns false.
        super(component, rootView, 0);
        this.rootView = (View) bindings[0];
        this.rootView.setTag(null);
        setRootTag(rootView);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every id and value without storing anything.
        return true;
    }
}
