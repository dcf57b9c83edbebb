/*
 * Holds a layout of a linear container and one label with nothing to bind. setVariable reports
 * success for any id without storing anything, and executeBindings only clears the flag that
 * invalidateAll set, so hasPendingBindings is true from invalidateAll until the next bind.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;


public class SimpleTextBinding extends TextOnlyBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The label is found by its view id and placed in slot 1, where the superclass takes it.
        sViewsWithIds.put(R.id.item_label, 1);
    }

    @NonNull
    public final android.widget.LinearLayout container;
    public long mDirtyFlags = -1L;

    public SimpleTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the container root and 1 the label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public SimpleTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (me.obteno.io.custom.view.IOTextView) bindings[1]
        );
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id, known or not, returns true and the value is dropped.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // nothing to bind; only clear the dirty flags
        synchronized (this) {
            // Clearing under the lock lets hasPendingBindings return false once a bind has run.
            mDirtyFlags = 0;
        }
    }
}
