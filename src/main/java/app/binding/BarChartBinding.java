/*
 * Binding base for a chart card layout that pairs a RoundedBarChart with icon, title and value
 * views. Three variables feed it: an FMDetail summary, an FMTrend series and a ResultListener.
 * Each has an abstract setter that the concrete binding implements. The static inflate methods
 * create that concrete binding from the bar chart layout resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.callbacks.ResultListener;
import app.fm.model.FMDetail;
import app.fm.model.FMTrend;
import me.obteno.io.architecture.common.chart.RoundedBarChart;
import me.obteno.io.custom.view.IOTextView;

public abstract class BarChartBinding extends ViewDataBinding {
   public final ImageView iconView;
   public final CardView cardView;
   public final RoundedBarChart chart;
   public final IOTextView titleView;
   public final ImageView leftIcon;
   public final ImageView rightIcon;
   public final IOTextView valueView;
   /**
    * These variable fields are public and non-final, so they start null and hold whatever was last
    * assigned.
    */
   public FMDetail summaryData;
   public ResultListener item;
   public FMTrend barData;

   public BarChartBinding(Object bindingComponent, View root, int localFieldCount, ImageView iconView, CardView cardView, RoundedBarChart chart, IOTextView titleView, ImageView leftIcon, ImageView rightIcon, IOTextView valueView) {
      super(bindingComponent, root, localFieldCount);
      this.iconView = iconView;
      this.cardView = cardView;
      this.chart = chart;
      this.titleView = titleView;
      this.leftIcon = leftIcon;
      this.rightIcon = rightIcon;
      this.valueView = valueView;
   }

   public abstract void setSummaryData(FMDetail summaryData);

   public abstract void setItem(ResultListener item);

   public abstract void setBarData(FMTrend barData);

   /**
    * Delegates to the four-argument overload with a null binding component.
    */
   public static BarChartBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      androidx.databinding.DataBindingUtil.getDefaultComponent();
      return inflate(inflater, root, attachToRoot, null);
   }

   /**
    * attachToRoot follows LayoutInflater, so when it is true the inflated view is added to root.
    * The result is cast, so the layout must produce a BarChartBinding subclass.
    */
   public static BarChartBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
      return (BarChartBinding)ViewDataBinding.inflateInternal(inflater, R.layout.BAR_CHART, root, attachToRoot, bindingComponent);
   }
}
