package app.binding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * The sales list's row (layout sales_category_chart_container): a frame around the category chart,
 * its first child, which SalesCategoryChartBinding2 binds. Written for the row layout, whose
 * binding had no implementation; it has no variables of its own and runs the chart's bindings with
 * its own.
 */
public class SalesCategoryChartContainerBindingImpl extends SalesCategoryChartContainerBinding {

    private long dirtyFlags = -1L;

    public SalesCategoryChartContainerBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                new SalesCategoryChartBinding2(bindingComponent, ((ViewGroup) root).getChildAt(0)));
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        if (salesCategoryChart != null) {
            salesCategoryChart.invalidateAll();
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return salesCategoryChart != null && salesCategoryChart.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        if (salesCategoryChart != null) {
            executeBindingsOn(salesCategoryChart);
        }
    }
}
