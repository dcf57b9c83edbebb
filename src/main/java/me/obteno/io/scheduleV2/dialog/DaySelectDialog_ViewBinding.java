/*
 * Assigns DaySelectDialog's four view fields from required lookups in the given root view, nulls
 * them on unbind and throws if unbind is called a second time. The quoted names identify the field
 * in a lookup error.
 */
package me.obteno.io.scheduleV2.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import me.obteno.io.cps.R;
import me.obteno.io.scheduleV2.view.CalendarView;

import butterknife.internal.Utils;

public class DaySelectDialog_ViewBinding implements Unbinder {

    public DaySelectDialog target;

    @UiThread
    public DaySelectDialog_ViewBinding(final DaySelectDialog target, View source) {
        this.target = target;

        target.mtxSelectDate = Utils.findRequiredViewAsType(source, R.id.tx_select_date, "field 'mtxSelectDate'", TextView.class);
        target.mCalendar01 = Utils.findRequiredViewAsType(source, R.id.calendar01, "field 'mCalendar01'", CalendarView.class);
        target.mBtnOK = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'mBtnOK'", TextView.class);
        target.mBtnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'mBtnCancel'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        DaySelectDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the view references are dropped; the dialog's dates and listener stay in place.
        target.mtxSelectDate = null;
        target.mCalendar01 = null;
        target.mBtnOK = null;
        target.mBtnCancel = null;
    }
}
