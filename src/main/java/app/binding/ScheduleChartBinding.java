/*
 * Binds a CardView holding a monthly work-history bar chart: a title text and a status label whose
 * visibility depends on whether the month's date is still in the future. setChartData (id 25) sets
 * dirty bit 0, and invalidateAll sets bit 1. executeBindings reads and clears the flags under the
 * lock; if either bit is set, it reads the date and title from WorkHistoryStatusMonthly and
 * updates the two views.
 */
package app.binding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.chart.WorkHistoryStatusMonthly;
import me.obteno.io.architecture.common.chart.ScheduleBarChart;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOTextView;

import org.joda.time.DateTime;

public class ScheduleChartBinding extends ScheduleBarChartBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        // The chart, divider and label are listed by id at slots 3 to 5; slots 1 and 2 are the
        // title and status views this binding writes, and slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.schedule_bar_chart, 3);
        sViewsWithIds.put(R.id.chart_divider, 4);
        sViewsWithIds.put(R.id.chart_label, 5);
    }
    public final CardView root;
    public final IOTextView status;

    public ScheduleChartBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, 
             ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ScheduleChartBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes slot 3 as the chart, 4 as the divider, 5 as the label and 1 as secondTextView;
        // the status view at slot 2 is kept in this class instead.
        super(bindingComponent, root, 0
            , (ScheduleBarChart) bindings[3]
            , (View) bindings[4]
            , (IOTextView) bindings[5]
            , (IOTextView) bindings[1]
            );
        this.root = (CardView) bindings[0];
        this.root.setTag(null);
        this.status = (IOTextView) bindings[2];
        this.status.setTag(null);
        this.secondTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case 25 :
                setChartData((WorkHistoryStatusMonthly) variable);
                return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public void setChartData(WorkHistoryStatusMonthly ChartData) {
        this.chartData = ChartData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WorkHistoryStatusMonthly chartData = this.chartData;
        boolean chartDataDateIsAfterNow = false;
        DateTime chartDataDate = null;
        Spanned chartDataTitle = null;

        // Mask 0x3 is bit 0 (chartData) plus bit 1 (initial binding), so the first pass runs even
        // with no data.
        if ((dirtyFlags & 0x3L) != 0) {
                if (chartData != null) {
                    chartDataDate = chartData.getDate();
                    chartDataTitle = chartData.getTitle();
                }

                // A null chartData or a null date leaves isAfterNow false; a date later than the
                // current time gives true.
                if (chartDataDate != null) {
                    chartDataDateIsAfterNow = chartDataDate.isAfterNow();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // setVisibilityInverted gets true for a month whose date is after now, and false for a
            // past or missing date.
            ViewBindingAdaptersKt.setVisibilityInverted(this.status, chartDataDateIsAfterNow);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondTextView, chartDataTitle);
        }
    }

    // bit 0: chartData, bit 1: initial binding
    public long mDirtyFlags = 0xffffffffffffffffL;
}
