/*
 * Holds non-null references to the views of an OT leader main screen. These include an app bar
 * with a back icon and a RoundedBarChart, a header with three labels, a nested scroll area with an
 * IOFilterView and an IRecyclerView list, and four numbered icons. There are also two linear rows,
 * a sub toolbar, and a footer with text and an icon. The bindable OTLeaderMainViewModel is read
 * through getViewModel, and no setter is declared here.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import me.obteno.io.architecture.common.chart.RoundedBarChart;
import me.obteno.io.architecture.common.filter.IOFilterView;
import me.obteno.io.architecture.ot.leader.OTLeaderMainViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

public abstract class OTLeaderMainBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final ImageView backIcon;
    /**
     * Held as a plain reference. No chart data or styling is applied in this class.
     */
    @NonNull
    public final RoundedBarChart chart;
    @NonNull
    public final IOTextView titleText;
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final IOTextView labelOne;
    @NonNull
    public final IOTextView labelTwo;
    @NonNull
    public final IOTextView labelThree;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final IOFilterView filterView;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ImageView iconOne;
    @NonNull
    public final ImageView iconTwo;
    @NonNull
    public final ImageView iconThree;
    @NonNull
    public final ImageView iconFour;
    /**
     * Stored without an adapter, since this class sets none.
     */
    @NonNull
    public final IRecyclerView listView;
    @NonNull
    public final LinearLayout firstLayout;
    @NonNull
    public final IOSubToolBarV2View toolBar;
    @NonNull
    public final LinearLayout secondLayout;
    @NonNull
    public final IOTextView footerText;
    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final ImageView footerIcon;
    @NonNull
    public final LinearLayout footerLayout;

    @Bindable
    public OTLeaderMainViewModel viewModel;

    /**
     * Takes 23 views after the three ViewDataBinding arguments, and each fills the field of the
     * same position. Many share a type, including six ImageView fields, five IOTextView fields and
     * three LinearLayout fields. The compiler therefore cannot catch swapped arguments, and the
     * order must match the fields by hand.
     */
    public OTLeaderMainBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBar, ImageView backIcon, RoundedBarChart chart, IOTextView titleText, ConstraintLayout headerLayout, IOTextView labelOne, IOTextView labelTwo, IOTextView labelThree, NestedScrollView scrollView, IOFilterView filterView, ConstraintLayout contentLayout, ImageView iconOne, ImageView iconTwo, ImageView iconThree, ImageView iconFour, IRecyclerView listView, LinearLayout firstLayout, IOSubToolBarV2View toolBar, LinearLayout secondLayout, IOTextView footerText, FrameLayout frame, ImageView footerIcon, LinearLayout footerLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.backIcon = backIcon;
        this.chart = chart;
        this.titleText = titleText;
        this.headerLayout = headerLayout;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.scrollView = scrollView;
        this.filterView = filterView;
        this.contentLayout = contentLayout;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.listView = listView;
        this.firstLayout = firstLayout;
        this.toolBar = toolBar;
        this.secondLayout = secondLayout;
        this.footerText = footerText;
        this.frame = frame;
        this.footerIcon = footerIcon;
        this.footerLayout = footerLayout;
    }

    /**
     * Returns the field as it stands. It is null until something assigns viewModel, hence the
     * Nullable annotation.
     */
    @Nullable
    public OTLeaderMainViewModel getViewModel() {
        return viewModel;
    }
}
