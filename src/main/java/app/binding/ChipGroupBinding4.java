/*
 * Binding for a layout whose root is a ConstraintLayout holding a single chip group, with no
 * variables and no observed fields. The constructors map the views into a two-slot array, clear
 * the root's binding tag and request one initial pass. That pass only resets the dirty flags,
 * because no view has an expression.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;


public class ChipGroupBinding4 extends ChipGroupBinding3 {

    public static final IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.chipGroup, 1);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ChipGroupBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Two slots: slot 0 holds the root layout and slot 1 the chip group listed in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public ChipGroupBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing is observed, so onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (com.google.android.material.chip.ChipGroup) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed, because 0x1 is the only flag this binding has.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0x0L;
        }
    }
    // dirty flag: 0x1 initial binding
    public long mDirtyFlags = 0xffffffffffffffffL;
}
