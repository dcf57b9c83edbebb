/*
 * Binds a layout made of a root ConstraintLayout and a ComposeView that has no bound variables, so
 * its binding cycle only tracks whether a rebind is pending. The constructor maps the view tree
 * into an array, hands the root and compose view to the superclass, tags the root and calls
 * invalidateAll. invalidateAll raises the dirty flag and requests a rebind. executeBindings later
 * only clears the flag, and hasPendingBindings reports whether it is still set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources2.ViewIds;

public class ComposeCardBinding2 extends BaseBinding2 {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The initial -1 has every bit set, so the binding reads as pending until the constructor's
     * invalidateAll replaces it with 1.
     */
    public long mDirtyFlags = -1;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {

        // Stores the compose view at slot 1 of the mapped array, which the constructor reads back
        // as bindings[1].
        sViewsWithIds.put(R.id.compose_view, 1);
    }

    public ComposeCardBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // Asks mapBindings for two slots. The root lands at index 0 and the view listed in
        // sViewsWithIds lands at index 1.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    public ComposeCardBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (ConstraintLayout) bindings[0], (ComposeView) bindings[1]);
        // Clears the tag mapBindings used to find the root, then setRootTag links the root view to
        // this binding.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so no change ever triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variables, so every id is ignored but still reported as handled.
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
            // requestRebind schedules executeBindings instead of running it immediately, which is
            // why the flag must be set first.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
}
