/*
 * Holds non-null references to the views of a sales trend screen built around a LineChart. The
 * screen has back and header controls, legend and filter rows, a chart container, a list with
 * emptyText, an IOCheckBox, a sub toolbar, summary and detail sections, and a frame. The bindable
 * QuaveTraProductGroupTrendViewModel is exposed through getViewModel. Nothing in the class reads
 * or writes view state.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.appbar.AppBarLayout;

import me.obteno.io.architecture.fm.leader.sales.QuaveTraProductGroupTrendViewModel;
import me.obteno.io.custom.view.IOCheckBox;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

public abstract class SalesTrendBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final IOTextView backText;
    @NonNull
    public final ImageView backIcon;
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final IOTextView titleText;
    @NonNull
    public final IOTextView subtitleText;
    @NonNull
    public final ConstraintLayout chartLayout;
    @NonNull
    public final ImageView arrowIcon;
    @NonNull
    public final LinearLayout legendLayout;
    @NonNull
    public final IOTextView legendText;
    @NonNull
    public final LinearLayout filterLayout;
    @NonNull
    public final ImageView filterIcon;
    @NonNull
    public final ConstraintLayout chartContainer;
    /**
     * LineChart from the com.github.mikephil.charting library. The reference is only held here,
     * and no data or axes are set.
     */
    @NonNull
    public final LineChart lineChart;
    @NonNull
    public final ImageView iconOne;
    @NonNull
    public final ImageView iconTwo;
    @NonNull
    public final IOTextView emptyText;
    @NonNull
    public final IRecyclerView listView;
    @NonNull
    public final IOTextView footerText;
    /**
     * IOCheckBox keeps its own checked state. This class neither reads it nor listens to it.
     */
    @NonNull
    public final IOCheckBox checkBox;
    @NonNull
    public final IOSubToolBarV2View toolBar;
    @NonNull
    public final ConstraintLayout summaryLayout;
    @NonNull
    public final LinearLayout detailLayout;
    @NonNull
    public final FrameLayout frame;

    @Bindable
    public QuaveTraProductGroupTrendViewModel viewModel;

    /**
     * Takes 24 views after the three ViewDataBinding arguments, stored in field order. Types
     * repeat often: six IOTextView, five ImageView and four ConstraintLayout parameters. Swapped
     * arguments of the same type therefore compile and silently bind the wrong view.
     */
    public SalesTrendBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBar, IOTextView backText, ImageView backIcon, ConstraintLayout headerLayout, IOTextView titleText, IOTextView subtitleText, ConstraintLayout chartLayout, ImageView arrowIcon, LinearLayout legendLayout, IOTextView legendText, LinearLayout filterLayout, ImageView filterIcon, ConstraintLayout chartContainer, LineChart lineChart, ImageView iconOne, ImageView iconTwo, IOTextView emptyText, IRecyclerView listView, IOTextView footerText, IOCheckBox checkBox, IOSubToolBarV2View toolBar, ConstraintLayout summaryLayout, LinearLayout detailLayout, FrameLayout frame) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.backText = backText;
        this.backIcon = backIcon;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.chartLayout = chartLayout;
        this.arrowIcon = arrowIcon;
        this.legendLayout = legendLayout;
        this.legendText = legendText;
        this.filterLayout = filterLayout;
        this.filterIcon = filterIcon;
        this.chartContainer = chartContainer;
        this.lineChart = lineChart;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.emptyText = emptyText;
        this.listView = listView;
        this.footerText = footerText;
        this.checkBox = checkBox;
        this.toolBar = toolBar;
        this.summaryLayout = summaryLayout;
        this.detailLayout = detailLayout;
        this.frame = frame;
    }

    /**
     * Returns the viewModel field as is. It is null until assigned.
     */
    @Nullable
    public QuaveTraProductGroupTrendViewModel getViewModel() {
        return viewModel;
    }
}
