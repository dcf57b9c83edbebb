/*
 * Holds final references to a BarChart and a LineChart from MPAndroidChart, set once by the
 * constructor, and a chartViewModel field the constructor leaves null; no setter or inflate method
 * is declared.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import viewmodel.ContextViewModel;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;

public abstract class ChartBinding extends ViewDataBinding {
    public final BarChart barChart;
    public final LineChart lineChart;
    public ContextViewModel chartViewModel;

    public ChartBinding(Object _bindingComponent, View _root, int _localFieldCount, BarChart barChart2, LineChart lineChart2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barChart = barChart2;
        this.lineChart = lineChart2;
    }
}
