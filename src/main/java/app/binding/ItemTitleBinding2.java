/*
 * Binds a ConstraintLayout with title and subtitle text views but no variables or expressions. The
 * static id map lets mapBindings find the two text views by id. executeBindings only clears the
 * pending bits, so a rebind changes no view. invalidateAll sets bit 0x1 and hasPendingBindings
 * reports it until the next pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.custom.view.IOTextView;

public class ItemTitleBinding2 extends ConstraintTextBinding2 {

    public static final ViewDataBinding.IncludedLayouts nullIncludes = null;
    /**
     * Maps view ids to binding slots 1 and 2; slot 0 is the root layout.
     */
    public static final SparseIntArray sparseIds = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        sparseIds.put(R.id.tv_witem_title, 1);
        sparseIds.put(R.id.tv_witem_subtitle, 2);
    }

    public ItemTitleBinding2(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root plus the two id-mapped text views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, nullIncludes, sparseIds));
    }

    public ItemTitleBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (IOTextView) bindings[1]
                , (IOTextView) bindings[2]
        );
        // Only the root carries a binding tag; the text views were located by id.
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable as set while storing none of them.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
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

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
