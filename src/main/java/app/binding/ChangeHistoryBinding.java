/*
 * Abstract base for a change-history screen binding: it holds an icon, a container, a list and a
 * toolbar, and exposes the view model through getViewModel.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ChangeHistoryBinding extends ViewDataBinding {

    // views
    public final android.widget.ImageView iconView;
    public final android.widget.LinearLayout container;
    public final me.obteno.io.custom.view.IRecyclerView list;
    public final me.obteno.io.custom.view.IOSubToolBarV2View toolbar;
    // variables
    public me.obteno.io.architecture.scheduleV3.calendar.dialog.ScheduleChangeHistoryViewModel mViewModel;

    /**
     * A subclass passes the views already found in the inflated tree, in this parameter order.
     */
    public ChangeHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView iconView, android.widget.LinearLayout container, me.obteno.io.custom.view.IRecyclerView list, me.obteno.io.custom.view.IOSubToolBarV2View toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.container = container;
        this.list = list;
        this.toolbar = toolbar;
    }

    /**
     * Returns the field as it is, so the result is null until something assigns mViewModel.
     */
    public me.obteno.io.architecture.scheduleV3.calendar.dialog.ScheduleChangeHistoryViewModel getViewModel() {
        return mViewModel;
    }
}
