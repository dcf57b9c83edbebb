/*
 * Binding for a layout that has only a root ConstraintLayout and no bound variables. Its mask has
 * one bit, set by invalidateAll, and executeBindings only clears it, so a pass changes no view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ScheduleTemplateBinding extends SimpleFragmentBinding {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewsWithIds = null;
    public long mDirtyFlags;

    public ScheduleTemplateBinding(DataBindingComponent component, View root) {
        // One slot, the root.
        this(component, root, ViewDataBinding.mapBindings(component, root, 1, includes, viewsWithIds));
    }

    public ScheduleTemplateBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (ConstraintLayout) bindings[0]);
        this.mDirtyFlags = -1L;
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            if (dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        // Reports every variable id as accepted without storing the value.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local observables are registered, so no field change schedules a rebind.
        return false;
    }

}
