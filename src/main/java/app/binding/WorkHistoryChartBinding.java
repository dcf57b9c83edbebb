/*
 * Base binding for a work history card that pairs a title with an MPAndroidChart LineChart. It
 * holds a weekly status and a view model as public fields but declares no setters or inflate
 * methods, so only the two view references are set here.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.chart.WorkHistoryStatusWeekly;

import com.github.mikephil.charting.charts.LineChart;

import me.obteno.io.architecture.users.detail.workhistory.MyWorkHistoryViewModel;
import me.obteno.io.custom.view.IOTextView;

public abstract class WorkHistoryChartBinding extends ViewDataBinding {
    public final LineChart chart;
    public WorkHistoryStatusWeekly weeklyStatus;
    public final IOTextView titleText;
    public MyWorkHistoryViewModel viewModel;

    public WorkHistoryChartBinding(Object bindingComponent, View root, int finalFieldCount, LineChart chart, IOTextView titleText) {
        super(bindingComponent, root, finalFieldCount);
        this.chart = chart;
        this.titleText = titleText;
    }
}
