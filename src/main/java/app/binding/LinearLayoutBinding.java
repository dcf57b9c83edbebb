/*
 * Binds a layout whose only bound view is a root LinearLayout, with no variables or expressions.
 * Only the pending-state bookkeeping remains: invalidateAll sets bit 0x1 and executeBindings
 * clears it without changing any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

public class LinearLayoutBinding extends LinearLayoutBindingBase {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    /**
     * All bits set at construction so the binding reads as pending until invalidateAll narrows it
     * to 0x1.
     */
    public long mDirtyFlags = -1L;

    public final LinearLayout rootLayout;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public LinearLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent,View root) {
        // One slot for the tagged root; no views are looked up by id.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 1,
                sIncludes, sViewsWithIds));
    }

    public LinearLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent,View root
            ,Object[] bindings) {
        super(bindingComponent,root,0
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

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
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as handled, although nothing is stored.
        return true;
    }


    @Override
    public void executeBindings() {
        // Clearing the flags is the only work, and it is what ends the pending state.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
