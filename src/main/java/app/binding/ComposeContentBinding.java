/*
 * Concrete binding for a layout with a constraint-layout container and one Compose view, with no
 * bound variables. The second constructor takes the array filled by mapBindings, passes slot 1 to
 * the parent as the Compose view and keeps slot 0 as the container. executeBindings only clears
 * the dirty flags because nothing here is data-bound.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

public class ComposeContentBinding extends ComposeHostBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the compose_view id to slot 1 of the bindings array; the container is read from slot 0.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.compose_view, 1);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout container;

    public ComposeContentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Two slots are requested, enough for the highest index 1 that the other constructor
        // reads.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public ComposeContentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.compose.ui.platform.ComposeView) bindings[1]
            );
        this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only bit 0x1 exists, so hasPendingBindings reports true from here until the next
            // executeBindings sets the field back to zero.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        switch(variableId) {
            default: 
                return true;
        }
    }

    @Override
    public boolean onFieldChange(int index, Object localFieldObject, int fieldId)  {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidateAll
    flag mapping end*/
}
