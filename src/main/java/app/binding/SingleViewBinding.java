/*
 * Concrete binding for a layout with one mapped view and no variables: it keeps that view as
 * rowView, tracks a single dirty bit, and in executeBindings only clears the flags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SingleViewBinding extends SimpleItemBinding {


    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    public final View rowView;

    /**
     * Only bit 0x1 is ever set, by invalidateAll; the -1 initializer is overwritten in the
     * constructor.
     */
    public long mDirtyFlags = -1L;
    public SingleViewBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings is asked for one view, which is read back as bindings[0].
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public SingleViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.rowView = (View) bindings[0];
        this.rowView.setTag(null);
        setRootTag(root);
        invalidateAll();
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
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every id, though no variable is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
                this.mDirtyFlags = 0;
        }
    }
}
