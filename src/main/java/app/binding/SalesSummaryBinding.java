/*
 * Wraps an included list_item_fm_sales_summary layout in a LinearLayout root and hands the binding
 * work to that inner binding. The outer binding keeps its own dirty mask only to report and clear
 * pending work; executeBindings clears that mask and then runs the inner binding. Invalidation,
 * pending checks and the lifecycle owner all pass through to the inner binding, which the
 * superclass watches as local field 0.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


public class SalesSummaryBinding extends SalesSummaryContainerBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sets up two bound slots. Slot 0, the root, includes list_item_fm_sales_summary, and that
        // layout's binding lands at index 1 of the mapped array.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, new String[] {"list_item_fm_sales_summary"},
                new int[] {1}, new int[] {R.layout.list_item_fm_sales_summary});
        sViewsWithIds = null;
    }
    // views
    public final android.widget.LinearLayout mSummaryRoot;
    /**
     * Bit 0x1 marks a change in the inner binding and 0x2 a full refresh.
     */
    public long mDirtyFlags = -1L;

    public SalesSummaryBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public SalesSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 covers the inner binding, which is observed as field 0.
        super(bindingComponent, root, 1
                        , (app.binding.SalesCategoryChartBinding) bindings[1]
        );
        // Marks this binding as the container of the included one, which ties the two together for
        // rebinding.
        setContainedBinding(innerBinding);
        this.mSummaryRoot = (android.widget.LinearLayout) bindings[0];
        this.mSummaryRoot.setTag(null);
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
        // Pending work in the included layout counts as pending here too, even when this mask is
        // clear.
        if (innerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // Invalidates the inner binding as well, so its views refresh in the same pass.
        innerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field 0 is the included binding; any other field id is ignored.
                return onChangeInnerBinding((app.binding.SalesCategoryChartBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeInnerBinding(app.binding.SalesCategoryChartBinding InnerBinding, int fieldId) {
        switch (fieldId) {
            // Field id 0 sets bit 0x1 and reports a change; any other id returns false and leaves
            // the mask alone.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the included binding the same owner, so it observes with the same lifecycle.
        innerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so nothing is stored, and every id is reported as handled.
        boolean sweetVar = true;
        return sweetVar;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // The mask selects no views here; clearing it lets hasPendingBindings turn false once
            // the inner binding has run.
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(innerBinding);
    }
}
