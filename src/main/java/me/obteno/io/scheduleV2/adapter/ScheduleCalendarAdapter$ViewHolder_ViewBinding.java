/*
 * Connects a calendar row ViewHolder to the views in its inflated layout, and later releases them.
 * The constructor stores the holder and fills its three container fields and its list of day
 * columns by id lookups under the given root view. unbind clears the same fields and the stored
 * holder, so it has to come after construction and may run once.
 */
package me.obteno.io.scheduleV2.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import me.obteno.io.cps.R;
import me.obteno.io.scheduleV2.view.CalendarDayView;

import butterknife.internal.Utils;

public class ScheduleCalendarAdapter$ViewHolder_ViewBinding implements Unbinder {
    public ScheduleCalendarAdapter.ViewHolder target;

    /**
     * Every lookup is optional, so an id absent from the layout leaves that field null.
     * listFilteringNull drops missing columns, so cols can hold fewer than seven views, kept in
     * col01 to col07 order.
     */
    @UiThread
    public ScheduleCalendarAdapter$ViewHolder_ViewBinding(ScheduleCalendarAdapter.ViewHolder target, View source) {
        this.target = target;

        target.itemBody = Utils.findOptionalViewAsType(source, R.id.item_body, "field 'itemBody'", LinearLayout.class);
        target.rowBody = Utils.findOptionalViewAsType(source, R.id.row_body, "field 'rowBody'", LinearLayout.class);
        target.subBody = Utils.findOptionalViewAsType(source, R.id.sub_info_layer, "field 'subBody'", FrameLayout.class);
        target.cols = Utils.listFilteringNull(
        Utils.findOptionalViewAsType(source, R.id.col01, "field 'cols'", CalendarDayView.class), 
        Utils.findOptionalViewAsType(source, R.id.col02, "field 'cols'", CalendarDayView.class), 
        Utils.findOptionalViewAsType(source, R.id.col03, "field 'cols'", CalendarDayView.class), 
        Utils.findOptionalViewAsType(source, R.id.col04, "field 'cols'", CalendarDayView.class), 
        Utils.findOptionalViewAsType(source, R.id.col05, "field 'cols'", CalendarDayView.class), 
        Utils.findOptionalViewAsType(source, R.id.col06, "field 'cols'", CalendarDayView.class), 
        Utils.findOptionalViewAsType(source, R.id.col07, "field 'cols'", CalendarDayView.class));
    }

    @Override
    @CallSuper
    public void unbind() {
        ScheduleCalendarAdapter.ViewHolder target = this.target;
        // A second unbind finds target already null and throws IllegalStateException rather than
        // clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemBody = null;
        target.rowBody = null;
        target.subBody = null;
        target.cols = null;
    }
}
