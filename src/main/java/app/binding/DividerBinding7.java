/*
 * Binds a layout whose only view is its root and which has no variables. It keeps that root in its
 * own field and tracks a single pending flag that invalidateAll sets and executeBindings clears.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DividerBinding7 extends PlainViewBinding3 {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null means no views are looked up by id, so mapBindings fills only the root slot.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final View mboundView0;
    public long mDirtyFlags = -1;

    public DividerBinding7(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // One slot: index 0 holds the root, which the next constructor stores in mboundView0.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds));
    }

    public DividerBinding7(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // No views are handed to the superclass; the root is kept in this class's own field
        // instead.
        super(bindingComponent, view, 0);
        this.mboundView0 = (View) bindings[0];
        // Removes the tag used during mapping before setRootTag links the root view to this
        // binding.
        this.mboundView0.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is accepted and ignored, because the layout binds nothing.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There are no views to update, so only the pending flag is reset.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the flag, so hasPendingBindings reports true until the scheduled
            // executeBindings runs.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
}
