package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import me.obteno.io.architecture.common.view.IOProgressHalfCircle;
import me.obteno.io.architecture.todo.leader.TodoResultViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;

/**
 * Binding base for the to-do result (statistics) screen: toolbar, work card, statistics tabs, the
 * rate and count half circles and their bar charts.
 */
public abstract class TodoResultStatsBinding extends ViewDataBinding {

    public final AppBarLayout appBar;

    public final IOSubToolBarV2View toolbar;

    public final TodoResultCardBinding todoCard;

    public final TabLayout tabs;

    public final ConstraintLayout contentLayout;

    public final IOProgressHalfCircle rateProgress;

    public final IOProgressHalfCircle countProgress;

    public final BarChart rateChart;

    public final BarChart countChart;

    public TodoResultViewModel mViewModel;

    public TodoResultStatsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppBarLayout appBar, IOSubToolBarV2View toolbar, TodoResultCardBinding todoCard,
            TabLayout tabs, ConstraintLayout contentLayout, IOProgressHalfCircle rateProgress,
            IOProgressHalfCircle countProgress, BarChart rateChart, BarChart countChart) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.toolbar = toolbar;
        this.todoCard = todoCard;
        this.tabs = tabs;
        this.contentLayout = contentLayout;
        this.rateProgress = rateProgress;
        this.countProgress = countProgress;
        this.rateChart = rateChart;
        this.countChart = countChart;
    }

    public TodoResultViewModel getViewModel() {
        return mViewModel;
    }
}
