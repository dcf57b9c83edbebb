/*
 * Binds a layout with a bar chart and a line chart under a LinearLayout root. The constructor
 * collects the views into a slot array, passes the two charts to the parent and keeps the root.
 * setChartData() (variable id 54) only stores the model. executeBindings() writes nothing to any
 * view and only clears the dirty flags that invalidateAll() set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;

import viewmodel.ContextViewModel;

public class ChartBinding2 extends ChartBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    public static final SparseIntArray VIEWS_WITH_IDS;
    static {
        INCLUDES = null;
        VIEWS_WITH_IDS = new SparseIntArray();
        // Slot 0 of the bindings array holds the root layout, so the two charts take slots 1 and 2
        // and mapBindings is asked for three slots.
        VIEWS_WITH_IDS.put(me.obteno.io.architecture.R.id.barChart, 1);
        VIEWS_WITH_IDS.put(me.obteno.io.architecture.R.id.lineChart, 2);
    }

    public long mDirtyFlags = -1L;
    public final LinearLayout rootLayout;


    public ChartBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, VIEWS_WITH_IDS));
    }

    public ChartBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no LiveData or observable is registered, which is why
        // onFieldChange() never has anything to handle.
        super(bindingComponent, root, 0
                , (BarChart) bindings[1]
                , (LineChart) bindings[2]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the setup bit 0x2 is ever set, and executeBindings() only clears it.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 54 is the only variable id accepted; any other id returns false to tell the caller this
        // layout ignored it, and a value of the wrong type fails at the cast.
        if (54 == variableId) {
            setChartData((ContextViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setChartData(@Nullable ContextViewModel chartData) {
        // Stores the model without setting a dirty bit or requesting a rebind, so this call alone
        // starts no binding pass.
        this.chartViewModel = chartData;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, a pass only zeroes the flags, which turns
            // hasPendingBindings() false.
            mDirtyFlags = 0;
        }
    }
}
