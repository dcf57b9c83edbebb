/*
 * Fills the view fields of DatePickerDialogV2 from a root view and clears them again. The
 * constructor looks each id up under source and casts it to the declared field type, and
 * ButterKnife's findRequiredViewAsType throws with the quoted field name when a view is absent or
 * has another type. unbind nulls the same eleven fields so the dialog stops referencing them, and
 * it may run only once.
 */
package me.obteno.io.custom.dialog;

import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import me.obteno.io.cps.R;

import butterknife.internal.Utils;

public class DatePickerDialogV2_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  public DatePickerDialogV2 target;

  @UiThread
  public DatePickerDialogV2_ViewBinding(DatePickerDialogV2 target, View source) {
    this.target = target;

    target.mDatePicker = Utils.findRequiredViewAsType(source, R.id.date_picker, "field 'mDatePicker'", DatePicker.class);
    target.mDatePickerEnd = Utils.findRequiredViewAsType(source, R.id.date_picker_end, "field 'mDatePickerEnd'", DatePicker.class);
    target.mDatePickerCalendar = Utils.findRequiredViewAsType(source, R.id.date_picker_calendar, "field 'mDatePickerCalendar'", DatePicker.class);
    target.mTimePicker = Utils.findRequiredViewAsType(source, R.id.time_picker, "field 'mTimePicker'", TimePicker.class);
    target.mTimePickerEnd = Utils.findRequiredViewAsType(source, R.id.time_picker_end, "field 'mTimePickerEnd'", TimePicker.class);
    target.mtxTimeStart = Utils.findRequiredViewAsType(source, R.id.tx_start, "field 'mtxTimeStart'", TextView.class);
    target.mtxTimeStartDate = Utils.findRequiredViewAsType(source, R.id.tx_startDate, "field 'mtxTimeStartDate'", TextView.class);
    target.mBtnOK = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'mBtnOK'", TextView.class);
    // The cancel id is bound to mBtnClose as a TextView, matching that field's type in this
    // dialog.
    target.mBtnClose = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'mBtnClose'", TextView.class);
    // Must be a ConstraintLayout to match the dialog's field type, or the cast fails.
    target.mtimeEndLayer = Utils.findRequiredViewAsType(source, R.id.time_end_layer, "field 'mtimeEndLayer'", ConstraintLayout.class);
    target.mDateEndLayer = Utils.findRequiredViewAsType(source, R.id.date_end_layer, "field 'mDateEndLayer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DatePickerDialogV2 target = this.target;
    // A second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the view fields, so a repeated call fails at the null check above.
    this.target = null;

    // Every field set in the constructor is nulled here, one for one.
    target.mDatePicker = null;
    target.mDatePickerEnd = null;
    target.mDatePickerCalendar = null;
    target.mTimePicker = null;
    target.mTimePickerEnd = null;
    target.mtxTimeStart = null;
    target.mtxTimeStartDate = null;
    target.mBtnOK = null;
    target.mBtnClose = null;
    target.mtimeEndLayer = null;
    target.mDateEndLayer = null;
  }
}
