/*
 * Binds a layout made of a single view used as a divider: mapBindings collects one slot, that view
 * becomes the divider field, and no variable or view value is ever bound. The dirty flags only let
 * hasPendingBindings report true from construction until executeBindings clears them.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DividerBinding extends ListItemBinding4 {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    public long mDirtyFlags = -1L;
    @NonNull
    public final View divider;

    // Full data binding constructor
    public DividerBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    // Constructor for binding to all widgets referenced in this layout.
    public DividerBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Zero local fields means nothing observable is watched, which matches onFieldChange
        // returning false.
        super(bindingComponent, root, 0);
        this.divider = (View) bindings[0];
        this.divider.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x1 is used here; any non-zero value counts as a pending rebind.
            mDirtyFlags = 0x1L;
        }
        super.requestRebind();
    }
}
