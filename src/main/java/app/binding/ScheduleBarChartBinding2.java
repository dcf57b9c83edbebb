/*
 * Binding for the schedule_bar_chart layout: a ScheduleBarChart, a divider view, and title and
 * value texts. These sit next to the WorkHistoryStatusWeekly item they display. Callers inflate it
 * through the static methods, which return the subclass built by ViewDataBinding. They then pass
 * data through setItem, which that subclass implements.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.chart.WorkHistoryStatusWeekly;
import me.obteno.io.architecture.common.chart.ScheduleBarChart;
import me.obteno.io.custom.view.IOTextView;

public abstract class ScheduleBarChartBinding2 extends ViewDataBinding {

    public final ScheduleBarChart chart;

    public final View divider;

    public final IOTextView titleText;

    public final IOTextView valueText;

    /**
     * Mirrors the last item given; setItem is the entry point that updates it.
     */
    public WorkHistoryStatusWeekly item;

    public ScheduleBarChartBinding2(Object _bindingComponent, View _root, int _localFieldCount,
        ScheduleBarChart chart, View divider, IOTextView titleText, IOTextView valueText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chart = chart;
        this.divider = divider;
        this.titleText = titleText;
        this.valueText = valueText;
    }

    public abstract void setItem(WorkHistoryStatusWeekly item);

    public static ScheduleBarChartBinding2 inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        // Delegates with a null binding component.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static ScheduleBarChartBinding2 inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates schedule_bar_chart; attachToRoot false keeps the view detached and uses root
        // only for layout parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.schedule_bar_chart, root,
            attachToRoot, component);
    }
}
