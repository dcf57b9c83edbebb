/*
 * Holds the chart and label views of a bar-chart layout plus the WorkHistoryStatusMonthly value
 * bound to it. The constructor stores both views, and mStatus stays null until something assigns
 * it.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.chart.WorkHistoryStatusMonthly;
import me.obteno.io.architecture.common.chart.RoundedBarChart;
import me.obteno.io.custom.view.IOTextView;

public abstract class BarChartBinding2 extends ViewDataBinding {

    public final RoundedBarChart chart;

    public final IOTextView label;
  public WorkHistoryStatusMonthly mStatus;

  public BarChartBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedBarChart chart, IOTextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chart = chart;
    this.label = label;
  }
}
