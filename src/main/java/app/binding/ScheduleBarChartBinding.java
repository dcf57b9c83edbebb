/*
 * Abstract binding for the schedule_bar_chart layout. It has a bar chart, a child view, two text
 * views and a WorkHistoryStatusMonthly variable set through an abstract setter. The three-argument
 * inflate forwards to the four-argument one, which builds the view directly rather than going
 * through inflateInternal.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.chart.WorkHistoryStatusMonthly;
import me.obteno.io.architecture.common.chart.ScheduleBarChart;
import me.obteno.io.custom.view.IOTextView;

public abstract class ScheduleBarChartBinding extends ViewDataBinding {
    /**
     * Declared without a value and never assigned here, so it reads null until setChartData's
     * implementation stores one.
     */
    public WorkHistoryStatusMonthly chartData;
    public final ScheduleBarChart barChart;
    public final View childView;
    public final IOTextView firstTextView;
    public final IOTextView secondTextView;

    public ScheduleBarChartBinding(Object _bindingComponent, View _root, int _localFieldCount, ScheduleBarChart barChart, View childView, IOTextView firstTextView, IOTextView secondTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barChart = barChart;
        this.childView = childView;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
    }

    public abstract void setChartData(WorkHistoryStatusMonthly workHistoryStatusMonthly);

    public static ScheduleBarChartBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * schedule_bar_chart has two bindings, the weekly card's (ScheduleChartBinding2, the one the
     * mapper gives for the layout) and this monthly one, so the monthly card binds its view itself.
     */
    public static ScheduleBarChartBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Inflated with attachToRoot false, so root only supplies layout params; the view is
        // attached by hand on the next lines.
        View view = inflater.inflate(R.layout.schedule_bar_chart, root, false);
        // The view is added only when the caller asked for attachment and a root exists; a null
        // root leaves the view detached.
        if (attachToRoot && root != null) {
            root.addView(view);
        }
        // A non-null component that is not a DataBindingComponent makes this cast throw
        // ClassCastException; null passes the cast.
        return new ScheduleChartBinding((androidx.databinding.DataBindingComponent) component, view);
    }
}
