/*
 * Holds an input row's views under a ConstraintLayout root: a start image, an end image and an
 * input component. It binds no data, since it tracks no LiveData and uses no variables, so a
 * binding pass only clears the pending flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.component.IOInput01;

public class InputItemBinding extends InputBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 3 receive these views and slot 0 holds the root, which matches the size 4
        // passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.startImage, 1);
        sViewsWithIds.put(R.id.endImage, 2);
        sViewsWithIds.put(R.id.input, 3);
    }

    public final ConstraintLayout rootLayout;


    public long dirtyFlags = -1L;

    public InputItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public InputItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero LiveData slots are tracked, and onFieldChange returns false for any slot.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[2]
                , (IOInput01) bindings[3]
                , (android.widget.ImageView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    } // end bindings initializing

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts every variable id and ignores its value, so a caller setting a variable always
        // gets true.
        return true;
    }



    @Override
    public void executeBindings() {
        synchronized(this) {
            // No view depends on data, so a pass only clears the pending bits.
            this.dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0 so hasPendingBindings reports true until the next executeBindings
                // clears it.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
