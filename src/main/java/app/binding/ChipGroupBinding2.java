/*
 * Concrete binding for a layout that holds a chip group inside a constraint layout. It binds no
 * expressions, so it only stores the two views and keeps the dirty-flag bookkeeping that
 * ViewDataBinding requires.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.ChipGroup;

import app.resources2.ViewIds;

public class ChipGroupBinding2 extends ChipGroupBinding {

    public static final ViewDataBinding.IncludedLayouts includes = null;

    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // chip_group fills slot 1 of the two-slot array from mapBindings and is handed to the
        // superclass; slot 0 is cast to the container.
        viewsWithIds.put(R.id.chip_group, 1);
    }

    public ChipGroupBinding2(DataBindingComponent component,
                             View root) {
        this(component, root, mapBindings(component, root, 2, includes, viewsWithIds));
    }

    public ChipGroupBinding2(DataBindingComponent component,
                             View root,
                             Object[] bindings) {
        super(component, root, 0, (ChipGroup) bindings[1]);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so a pass only clears the bit that
            // invalidateAll set.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and stores nothing.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    public final ConstraintLayout container;
    /**
     * Starts at -1, so hasPendingBindings is true until the first pass.
     */
    public long dirtyFlags = -1;

}
