/*
 * Wraps a layout whose only view is its root, with no variables and no observed data.
 * invalidateAll sets one bit and requests a rebind. executeBindings has nothing to push, so it
 * only clears the flags, and hasPendingBindings then reports false.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SingleViewBinding4 extends PlainViewBinding2 {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    public final View contentView;
    // Bit set of the bindings that still have to be executed
    public long dirtyFlags = -1;

    public SingleViewBinding4(DataBindingComponent bindingComponent, View root) {
        // One slot: index 0, the root view itself.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    public SingleViewBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields, since nothing is observed.
        super(bindingComponent, root, 0
        );
        this.contentView = (View) bindings[0];
        this.contentView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is stored, and neither the id nor the value is read.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
