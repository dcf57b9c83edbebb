/*
 * Binds a ConstraintLayout whose four placeholder views are handed to FourViewBinding and which
 * has no variables, so a binding pass only clears the dirty flags. The constructor maps the
 * layout's views into a five-slot array, keeps slot 0 as the root and calls invalidateAll, which
 * sets the single initial-binding bit and asks for a rebind. executeBindings then resets the flags
 * to zero, after which hasPendingBindings reports false.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ConstraintBindingOne extends FourViewBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each placeholder id to its slot in the array from mapBindings, slots 1 through 4; slot
     * 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.placeholder_view_1, 1);
        sViewsWithIds.put(R.id.placeholder_view_2, 2);
        sViewsWithIds.put(R.id.placeholder_view_3, 3);
        sViewsWithIds.put(R.id.placeholder_view_4, 4);
    }
    public final ConstraintLayout root;

    public ConstraintBindingOne(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, 
             ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ConstraintBindingOne(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[1]
            , (View) bindings[2]
            , (View) bindings[3]
            , (View) bindings[4]
            );
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        // Field initialisers run right after super returns, so mDirtyFlags already holds all ones
        // here; this call narrows it to 0x1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any earlier bits are dropped; bit 0 is the only one
                // this layout uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        // this layout has no variables
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // bit 0: initial binding
    public long mDirtyFlags = 0xffffffffffffffffL;
}
