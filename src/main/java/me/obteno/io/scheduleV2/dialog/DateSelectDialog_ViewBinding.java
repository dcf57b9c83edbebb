/*
 * Fills DateSelectDialog's view fields by looking each id up in the given root view, and nulls
 * them again on unbind. Each lookup is required, so a missing view fails with a message naming the
 * field. The twelve month buttons are gathered into one list in id order, btn_mon_01 through
 * btn_mon_12. DateSelectDialog relies on that order when it maps list index i to month i + 1.
 */
package me.obteno.io.scheduleV2.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import me.obteno.io.cps.R;
import me.obteno.io.scheduleV2.view.CalendarView;

import butterknife.internal.Utils;

public class DateSelectDialog_ViewBinding implements Unbinder {

    public DateSelectDialog target;

    @UiThread
    public DateSelectDialog_ViewBinding(final DateSelectDialog target, View source) {
        this.target = target;

        target.mLayerTab = Utils.findRequiredViewAsType(source, R.id.tab_layer, "field 'mLayerTab'", LinearLayout.class);
        target.tabMonthly = Utils.findRequiredViewAsType(source, R.id.tab_monthly, "field 'tabMonthly'", TextView.class);
        target.tabWeekly = Utils.findRequiredViewAsType(source, R.id.tab_weekly, "field 'tabWeekly'", TextView.class);
        target.mCalendar01 = Utils.findRequiredViewAsType(source, R.id.calendar01, "field 'mCalendar01'", CalendarView.class);
        target.mLayerMonthly = Utils.findRequiredViewAsType(source, R.id.layer_monthly, "field 'mLayerMonthly'", TableLayout.class);
        target.mBtnOK = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'mBtnOK'", TextView.class);
        target.mBtnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'mBtnCancel'", TextView.class);

        // listFilteringNull drops null entries; every lookup here is required, so none is null and
        // the list keeps all twelve buttons in order.
        target.btnMonsList = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.btn_mon_01, "field 'btnMonsList'", TextView.class)
                , Utils.findRequiredViewAsType(source, R.id.btn_mon_02, "field 'btnMonsList'", TextView.class)
                , Utils.findRequiredViewAsType(source, R.id.btn_mon_03, "field 'btnMonsList'", TextView.class)
                , Utils.findRequiredViewAsType(source, R.id.btn_mon_04, "field 'btnMonsList'", TextView.class)
                , Utils.findRequiredViewAsType(source, R.id.btn_mon_05, "field 'btnMonsList'", TextView.class)
                , Utils.findRequiredViewAsType(source, R.id.btn_mon_06, "field 'btnMonsList'", TextView.class)
                , Utils.findRequiredViewAsType(source, R.id.btn_mon_07, "field 'btnMonsList'", TextView.class)
                , Utils.findRequiredViewAsType(source, R.id.btn_mon_08, "field 'btnMonsList'", TextView.class)
                , Utils.findRequiredViewAsType(source, R.id.btn_mon_09, "field 'btnMonsList'", TextView.class)
                , Utils.findRequiredViewAsType(source, R.id.btn_mon_10, "field 'btnMonsList'", TextView.class)
                , Utils.findRequiredViewAsType(source, R.id.btn_mon_11, "field 'btnMonsList'", TextView.class)
                , Utils.findRequiredViewAsType(source, R.id.btn_mon_12, "field 'btnMonsList'", TextView.class));
    }

    @CallSuper
    @Override
    public void unbind() {
        DateSelectDialog target = this.target;
        // Clearing twice throws, because the first unbind sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the view references are cleared; the dialog's date fields and listeners are left as
        // they are.
        target.mLayerTab = null;
        target.tabMonthly = null;
        target.tabWeekly = null;
        target.mCalendar01 = null;
        target.mLayerMonthly = null;
        target.mBtnOK = null;
        target.mBtnCancel = null;
        target.btnMonsList = null;
    }
}
