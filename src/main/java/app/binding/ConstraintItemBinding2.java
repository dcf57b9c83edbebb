/*
 * Binds a constraint row of three text views with no variables. The views are mapped by id and
 * handed to the superclass, and a rebind only clears the single dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.custom.view.IOTextView;

public class ConstraintItemBinding2 extends TextTripleBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rowFirstText, 1);
        sViewsWithIds.put(R.id.rowSecondText, 2);
        // The three row texts use indices 1 to 3 and the root uses 0, which matches the
        // mapBindings count of 4 and the casts in the constructor.
        sViewsWithIds.put(R.id.rowThirdText, 3);
    }

    public final ConstraintLayout rootLayout;
    public long mDirtyFlags = -1L;

    public ConstraintItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public ConstraintItemBinding2(DataBindingComponent bindingComponent, View root,
               Object[] bindings) {
        super(bindingComponent, root, 0, (IOTextView) bindings[1], (IOTextView) bindings[2], (IOTextView) bindings[3]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root's tag is cleared after the root has been located.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag, and it stays set until executeBindings clears it.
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
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id without storing anything.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no bound values, so a rebind only resets the pending state.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
