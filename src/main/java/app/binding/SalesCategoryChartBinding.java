/*
 * Holds the views of a sales category chart item: a rounded bar chart with title, total, percent
 * and amount texts, an icon and a divider. It also has SalesCategoryData and ResultListener slots
 * whose values arrive through abstract setters implemented by a subclass.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import me.obteno.io.architecture.common.chart.RoundedBarChart;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.shared.fm.SalesCategoryData;
import app.callbacks.ResultListener;

public abstract class SalesCategoryChartBinding extends androidx.databinding.ViewDataBinding {

  /**
   * Each view argument goes unchanged into the final field of the same name, so all seven views
   * must be resolved before construction.
   */
  public SalesCategoryChartBinding(Object _bindingComponent, View _root, int _localFieldCount, IOTextView titleText, RoundedBarChart chart, IOTextView totalText, View divider, ImageView icon, IOTextView percentText, IOTextView amountText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.chart = chart;
    this.totalText = totalText;
    this.divider = divider;
    this.icon = icon;
    this.percentText = percentText;
    this.amountText = amountText;
  }

  public abstract void setSalesData(SalesCategoryData salesData);

  public abstract void setViewModel(ResultListener viewModel);

  public final IOTextView titleText;

  public final RoundedBarChart chart;

  public final IOTextView totalText;

  public final View divider;

  public final ImageView icon;

  public final IOTextView percentText;

  public final IOTextView amountText;

  public SalesCategoryData salesData;

  public ResultListener viewModel;
}
