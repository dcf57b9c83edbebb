/*
 * Concrete binding for a layout with one root view and no variables. It keeps the dirty-flag
 * bookkeeping that hasPendingBindings reads, but executeBindings only clears the flag, so a rebind
 * changes nothing on screen.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SingleViewBinding6 extends EmptyBinding2 {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final View mboundView0;
    /**
     * Only bit 0x1 is used, set by invalidateAll; -1 marks the binding as pending until the first
     * pass.
     */
    public long mDirtyFlags = -1L;

    public SingleViewBinding6(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One-slot array holding the root view at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    public SingleViewBinding6(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.mboundView0 = (View) bindings[0];
        // Clears the binding tag that mapBindings used to find the view.
        this.mboundView0.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is reported as handled, though none is stored.
        switch (variableId) {
            default:
                return true;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There are no views to update; resetting the flag is what makes hasPendingBindings
            // return false afterward.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
