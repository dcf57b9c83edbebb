/*
 * Keeps final references to every view of a trend screen. The screen is built around a BarChart
 * from the charting library, a SimpleLineChart, an IOColorListView and an IRecyclerView, along
 * with many layouts, icons and text views. It also has a BelteLixSSTrendViewModel slot with a
 * getter. The constructor takes thirty-seven views after the base parameters and copies each into
 * the field of the same name, and nothing else writes them. The ViewDataBinding base carries out
 * the binding itself.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.appbar.AppBarLayout;

import me.obteno.io.architecture.common.chart.SimpleLineChart;
import me.obteno.io.architecture.common.view.IOColorListView;
import me.obteno.io.architecture.fm.leader.shelfshare.trend.BelteLixSSTrendViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

public abstract class ShelfShareTrendBinding extends ViewDataBinding {

  public final AppBarLayout appBar;
  /**
   * The screen holds two charts of unrelated types: this BarChart and the SimpleLineChart further
   * down. Code that fills them with data has to go through each class's own methods.
   */
  public final BarChart barChart;
  public final LinearLayout layoutOne;
  public final LinearLayout layoutTwo;
  public final ImageView iconOne;
  public final IOTextView titleText;
  public final ConstraintLayout layoutThree;
  public final IOTextView valueText;
  /**
   * Nothing in this class links the color list to legendText or to the charts. Any pairing between
   * them is up to the code that fills them.
   */
  public final IOColorListView colorList;
  public final IOTextView legendText;
  public final ConstraintLayout layoutFour;
  public final View dividerOne;
  public final View dividerTwo;
  public final LinearLayout layoutFive;
  public final LinearLayout layoutSix;
  public final ImageView iconTwo;
  /**
   * Only the scroll container itself is exposed as a HorizontalScrollView. Its content is reached
   * through the layout fields, not through this one.
   */
  public final HorizontalScrollView scrollView;
  public final LinearLayout layoutSeven;
  public final ImageView iconThree;
  public final LinearLayout layoutEight;
  public final SimpleLineChart lineChart;
  public final LinearLayout layoutNine;
  public final ImageView iconFour;
  public final IOTextView textOne;
  public final IOTextView textTwo;
  public final IOTextView textThree;
  public final ImageView iconFive;
  public final ConstraintLayout layoutTen;
  public final IOTextView textFour;
  public final IOTextView textFive;
  public final IRecyclerView recyclerList;
  public final IOSubToolBarV2View toolBar;
  public final IOTextView textSix;
  public final IOTextView textSeven;
  public final FrameLayout frameLayout;
  public final IOTextView textEight;
  /**
   * This is the only AppCompatImageView among the fields; the five other icons are plain
   * ImageView.
   */
  public final AppCompatImageView actionIcon;

  /**
   * Non-final and never written in this class, so getViewModel returns null until it is set from
   * outside.
   */
  public BelteLixSSTrendViewModel viewModel;

  /**
   * The parameters include seven LinearLayout, three ConstraintLayout, five ImageView and eleven
   * IOTextView. The compiler checks only types, so a shifted argument in the caller binds a wrong
   * view of the same type without any error.
   */
  public ShelfShareTrendBinding(Object bindingComponent, View root, int localFieldCount,
                                AppBarLayout appBar, BarChart barChart, LinearLayout layoutOne,
                                LinearLayout layoutTwo, ImageView iconOne, IOTextView titleText,
                                ConstraintLayout layoutThree, IOTextView valueText,
                                IOColorListView colorList, IOTextView legendText,
                                ConstraintLayout layoutFour, View dividerOne, View dividerTwo,
                                LinearLayout layoutFive, LinearLayout layoutSix,
                                ImageView iconTwo, HorizontalScrollView scrollView,
                                LinearLayout layoutSeven, ImageView iconThree,
                                LinearLayout layoutEight, SimpleLineChart lineChart,
                                LinearLayout layoutNine, ImageView iconFour, IOTextView textOne,
                                IOTextView textTwo, IOTextView textThree, ImageView iconFive,
                                ConstraintLayout layoutTen, IOTextView textFour,
                                IOTextView textFive, IRecyclerView recyclerList,
                                IOSubToolBarV2View toolBar, IOTextView textSix,
                                IOTextView textSeven, FrameLayout frameLayout,
                                IOTextView textEight, AppCompatImageView actionIcon) {
    super(bindingComponent, root, localFieldCount);
    this.appBar = appBar;
    this.barChart = barChart;
    this.layoutOne = layoutOne;
    this.layoutTwo = layoutTwo;
    this.iconOne = iconOne;
    this.titleText = titleText;
    this.layoutThree = layoutThree;
    this.valueText = valueText;
    this.colorList = colorList;
    this.legendText = legendText;
    this.layoutFour = layoutFour;
    this.dividerOne = dividerOne;
    this.dividerTwo = dividerTwo;
    this.layoutFive = layoutFive;
    this.layoutSix = layoutSix;
    this.iconTwo = iconTwo;
    this.scrollView = scrollView;
    this.layoutSeven = layoutSeven;
    this.iconThree = iconThree;
    this.layoutEight = layoutEight;
    this.lineChart = lineChart;
    this.layoutNine = layoutNine;
    this.iconFour = iconFour;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.iconFive = iconFive;
    this.layoutTen = layoutTen;
    this.textFour = textFour;
    this.textFive = textFive;
    this.recyclerList = recyclerList;
    this.toolBar = toolBar;
    this.textSix = textSix;
    this.textSeven = textSeven;
    this.frameLayout = frameLayout;
    this.textEight = textEight;
    this.actionIcon = actionIcon;
  }

  /**
   * Returns the stored model, or null if none has been assigned.
   */
  public BelteLixSSTrendViewModel getViewModel() {
    return viewModel;
  }

}
