/*
 * Concrete binding with no variables that extends EmptyStateBinding4 and uses a single view, the
 * root. It maps one slot, keeps that root as divider, tags it, and runs a dirty-flag cycle with
 * nothing to write.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SpacerBinding extends EmptyStateBinding4 {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    @NonNull
    public final View divider;
    public long dirtyFlags = -1L;

    public SpacerBinding(DataBindingComponent bindingComponent, View root) {
        // One slot is enough because sViewsWithIds is null and only the root view at slot 0 is
        // read.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    public SpacerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent gets no views, so the divider field is assigned here from slot 0.
        super(bindingComponent, root, 0);

        this.divider = (View) bindings[0];
        this.divider.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;

        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any earlier flags with 0x1 before requesting the rebind that clears them
            // again.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

}
