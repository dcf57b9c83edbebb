/*
 * Concrete binding for a layout that has only a root view, with no variables and no observed
 * fields. Its dirty flags only report a pending first pass. invalidateAll sets bit 0x1,
 * hasPendingBindings stays true until executeBindings clears it, and no view is ever changed.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SimpleViewBinding3 extends SimpleFragmentBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    @NonNull
    public final View mboundView0;
    public long mDirtyFlags = -1L;

    public SimpleViewBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot, for the root view at index 0. There are no included layouts and no id-only
        // views.
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    public SimpleViewBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields. The fourth argument passed to SimpleFragmentBinding is null.
        super(bindingComponent, root, 0, null);
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object data, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole binding pass, since there is nothing to push into
            // the view.
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough to make hasPendingBindings report work until the next
            // executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
}
