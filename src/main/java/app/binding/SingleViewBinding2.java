/*
 * Binds a layout whose only tracked view is its root. The constructor takes that view from slot 0
 * of a one-slot mapBindings array, clears its tag and calls invalidateAll, which sets bit 1 and
 * requests a rebind. executeBindings has nothing to apply and only clears the bits, so
 * hasPendingBindings turns false after the first pass. setVariable stores nothing, yet returns
 * true for every id.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SingleViewBinding2 extends SimpleLayoutBinding {

    public static final IncludedLayouts includedLayouts = null;
    public static final SparseIntArray viewsWithIds = null;

    public long dirtyFlags = -1L;
    public final View contentView;

    public SingleViewBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includedLayouts, viewsWithIds));
    }

    public SingleViewBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, so onFieldChange returns false.
        super(bindingComponent, root, 0);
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
