/*
 * Holds the views of a sales product trend screen as final references that the constructor sets
 * once. The views are a title and value text, three panels, a legend list, a line chart, three
 * icons with three labels, a filter check box, a toolbar, and a footer panel with its list. The
 * QuaveTraProductTrendViewModel variable lives in the public mViewModel field. The class declares
 * no getter, setter or inflate method, so any access goes straight through that field.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;

import me.obteno.io.architecture.fm.leader.sales.QuaveTraProductTrendViewModel;
import me.obteno.io.custom.view.IOCheckBox;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;

public abstract class SalesProductTrendBinding extends ViewDataBinding {
  @NonNull
  public final IOTextView titleText;

  @NonNull
  public final ConstraintLayout panelOne;

  @NonNull
  public final IOTextView valueText;

  @NonNull
  public final ConstraintLayout panelTwo;

  @NonNull
  public final LinearLayout legendList;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final ConstraintLayout panelThree;

  /**
   * LineChart comes from the MPAndroidChart library (com.github.mikephil.charting). This class
   * only stores the reference and puts no data or styling on it.
   */
  @NonNull
  public final LineChart trendChart;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final ImageView iconThree;

  @NonNull
  public final IOTextView labelOne;

  @NonNull
  public final IOTextView labelTwo;

  @NonNull
  public final IOTextView labelThree;

  @NonNull
  public final IOCheckBox filterCheckBox;

  @NonNull
  public final IOSubToolBarV2View toolbar;

  @NonNull
  public final ConstraintLayout footerPanel;

  @NonNull
  public final LinearLayout footerList;

  public QuaveTraProductTrendViewModel mViewModel;

  public SalesProductTrendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IOTextView titleText, ConstraintLayout panelOne, IOTextView valueText,
      ConstraintLayout panelTwo, LinearLayout legendList, ImageView iconOne,
      ConstraintLayout panelThree, LineChart trendChart, ImageView iconTwo, ImageView iconThree,
      IOTextView labelOne, IOTextView labelTwo, IOTextView labelThree, IOCheckBox filterCheckBox,
      IOSubToolBarV2View toolbar, ConstraintLayout footerPanel, LinearLayout footerList) {
    // Seventeen views follow the base arguments, matched to fields by position. Several share a
    // type, so swapping two ConstraintLayout, ImageView or IOTextView arguments compiles but
    // stores the wrong view.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.panelOne = panelOne;
    this.valueText = valueText;
    this.panelTwo = panelTwo;
    this.legendList = legendList;
    this.iconOne = iconOne;
    this.panelThree = panelThree;
    this.trendChart = trendChart;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.filterCheckBox = filterCheckBox;
    this.toolbar = toolbar;
    this.footerPanel = footerPanel;
    this.footerList = footerList;
  }
}
