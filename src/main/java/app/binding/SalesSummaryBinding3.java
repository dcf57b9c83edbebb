/*
 * Concrete binding for a LinearLayout root that includes list_item_fm_sales_summary as a nested
 * SalesCategoryChartBinding and holds a sales_summary_view. It binds no variables of its own. Its
 * work is keeping the nested binding in step: it observes that binding as local field 0 and
 * forwards the lifecycle owner, invalidations and pending checks to it. executeBindings then runs
 * the nested binding's bindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.LifecycleOwner;

public class SalesSummaryBinding3 extends ContainerBinding3 {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Three slots: the root at 0, the included layout at 1 and sales_summary_view at 2. The
        // include entry says the view in slot 0 contains the included layout, whose binding goes
        // into slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[] {"list_item_fm_sales_summary"}, new int[] {1}, new int[] {R.layout.list_item_fm_sales_summary});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sales_summary_view, 2);
    }
    public final LinearLayout rootLayout;

    public SalesSummaryBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public SalesSummaryBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
              , (SalesCategoryChartBinding) bindings[1]
              , (View) bindings[2]
        );
        // Registers innerBinding as contained in this binding, filling the one local field that
        // the super call reserved with the count 1.
        setContainedBinding(this.innerBinding);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSummary((SalesCategoryChartBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSummary(SalesCategoryChartBinding summary, int fieldId) {
        // Only field id 0 raises flag 0x1; any other field id returns false and leaves the flags
        // alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.innerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the nested binding right after this one's flags are cleared, so its views update in
        // the same pass.
        executeBindingsOn(this.innerBinding);
    }
    // dirty flag
    public long mDirtyFlags = -1L;
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding counts too, even when this binding's own flags are
        // zero.
        if (this.innerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidates the nested binding as well, so a full rebind reaches its views.
        this.innerBinding.invalidateAll();
        requestRebind();
    }
    /* flag mapping
        flag 0 (0x1L): summary
        flag 1 (0x2L): null
    flag mapping end*/
}
