/*
 * Fills the view fields of DatePickerDialog from a root view and clears them again. Each id is
 * looked up under source and cast to the field's type, and ButterKnife's findRequiredViewAsType
 * throws with the quoted field name if a view is missing or of another type. unbind drops the
 * target and nulls all eleven fields, and it may be called only once.
 */
package me.obteno.io.custom.dialog;

import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import me.obteno.io.cps.R;

import butterknife.internal.Utils;

public class DatePickerDialog_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which marks the bindings as cleared.
   */
  public DatePickerDialog target;

  @UiThread
  public DatePickerDialog_ViewBinding(DatePickerDialog target, View source) {
    this.target = target;

    target.mDatePicker = Utils.findRequiredViewAsType(source, R.id.date_picker, "field 'mDatePicker'", DatePicker.class);
    target.mDatePickerEnd = Utils.findRequiredViewAsType(source, R.id.date_picker_end, "field 'mDatePickerEnd'", DatePicker.class);
    target.mDatePickerCalendar = Utils.findRequiredViewAsType(source, R.id.date_picker_calendar, "field 'mDatePickerCalendar'", DatePicker.class);
    target.mTimePicker = Utils.findRequiredViewAsType(source, R.id.time_picker, "field 'mTimePicker'", TimePicker.class);
    target.mTimePickerEnd = Utils.findRequiredViewAsType(source, R.id.time_picker_end, "field 'mTimePickerEnd'", TimePicker.class);
    target.mtxTimeStart = Utils.findRequiredViewAsType(source, R.id.tx_start, "field 'mtxTimeStart'", TextView.class);
    target.mtxTimeStartDate = Utils.findRequiredViewAsType(source, R.id.tx_startDate, "field 'mtxTimeStartDate'", TextView.class);
    target.mBtnOK = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'mBtnOK'", TextView.class);
    // The close id is bound as an ImageView, matching mBtnClose in this dialog.
    target.mBtnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'mBtnClose'", ImageView.class);
    // The end-time row is a LinearLayout here, as the dialog's field declares.
    target.mtimeEndLayer = Utils.findRequiredViewAsType(source, R.id.time_end_layer, "field 'mtimeEndLayer'", LinearLayout.class);
    target.mDateEndLayer = Utils.findRequiredViewAsType(source, R.id.date_end_layer, "field 'mDateEndLayer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DatePickerDialog target = this.target;
    // Calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated call is caught by the check above.
    this.target = null;

    // Every field the constructor set is released here.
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
