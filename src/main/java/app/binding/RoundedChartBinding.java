/*
 * Base binding for a sales chart card that shows a RoundedBarChart with title, value, unit,
 * caption, icon and background views. It holds three bound variables: a sales category, a brand
 * and a two-argument chart callback. Concrete subclasses implement their setters to drive the
 * views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import kotlin.jvm.functions.Function2;

import me.obteno.io.architecture.common.chart.RoundedBarChart;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.shared.fm.BrandData;
import me.obteno.io.shared.fm.SalesCategoryData;

public abstract class RoundedChartBinding extends ViewDataBinding {
    public SalesCategoryData salesCategory;
    public BrandData brand;
    /**
     * Raw Function2, so its argument and result types are not checked at compile time.
     */
    public Function2 chartCallback;
    public final IOTextView captionView;
    public final RoundedBarChart chart;
    public final View backgroundView;
    public final ImageView iconView;
    public final IOTextView titleView;
    public final IOTextView unitView;
    public final IOTextView valueView;

    public abstract void setBrand(BrandData brandData);

    public abstract void setChartCallback(Function2 function2);

    public abstract void setSalesCategory(SalesCategoryData salesCategoryData);

    /**
     * Constructor order differs from field order: chart comes second and captionView last.
     */
    public RoundedChartBinding(Object bindingComponent, View root, int finalFieldCount, IOTextView titleView, RoundedBarChart chart, IOTextView valueView, View backgroundView, ImageView iconView, IOTextView unitView, IOTextView captionView) {
        super(bindingComponent, root, finalFieldCount);
        this.titleView = titleView;
        this.chart = chart;
        this.valueView = valueView;
        this.backgroundView = backgroundView;
        this.iconView = iconView;
        this.unitView = unitView;
        this.captionView = captionView;
    }
}
