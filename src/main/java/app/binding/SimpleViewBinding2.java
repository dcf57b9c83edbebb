/*
 * Binding for a layout whose single view is passed to the superclass as spacer. It binds no
 * variables, so a bind pass only resets its dirty flags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SimpleViewBinding2 extends SimpleViewBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds = null;
    public long mDirtyFlags = -1L;

    public SimpleViewBinding2(DataBindingComponent bindingComponent, View view) {
        // One slot, and no views located by id, because sViewsWithIds is null.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds));
    }

    public SimpleViewBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (View) bindings[0]);
        spacer.setTag(null);
        setRootTag(view);

        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int localFieldId, Object variable) {
        // Returns true for any id and stores nothing.
        return true;
    }

    @Override
    public void executeBindings() {
        // No view depends on a variable, so a pass only clears the flags, after which
        // hasPendingBindings returns false.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With no variable bits, 0x1 serves as the full-invalidate bit.
            mDirtyFlags = 0x1L;
        }

        requestRebind();
    }
}
