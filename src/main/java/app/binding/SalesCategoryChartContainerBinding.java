/*
 * Declares the abstract binding for the sales category chart container layout, whose only exposed
 * member is the nested chart binding. The static inflate methods build the registered concrete
 * binding from R.layout.sales_category_chart_container.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;


public abstract class SalesCategoryChartContainerBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Nested binding for the included chart layout; it may be null.
     */
    @Nullable
    public final SalesCategoryChartBinding salesCategoryChart;

    public SalesCategoryChartContainerBinding(@Nullable Object androidxDatabindingComponent, @Nullable View root, int localFieldCount
        , @Nullable SalesCategoryChartBinding salesCategoryChart
         ) {
        super(androidxDatabindingComponent, root, localFieldCount);
        this.salesCategoryChart = salesCategoryChart;
    }
    @NonNull
    public static SalesCategoryChartContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The three-argument form passes the default DataBindingComponent from DataBindingUtil to
        // the four-argument form.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SalesCategoryChartContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        return (SalesCategoryChartContainerBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.sales_category_chart_container, root, attachToRoot, component);
    }

}
