/*
 * Connects an IDatePickerDialog to the views in its inflated layout. The constructor looks up the
 * year and month pickers, the month view and the two buttons by id and stores them in the dialog's
 * fields. unbind clears those fields, and it can do so only once. A lookup that finds no view, or
 * a view of the wrong type, fails during construction, so the layout must contain all five ids.
 */
package me.obteno.io.scheduleV2.dialog;

import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import me.obteno.io.cps.R;

import butterknife.internal.Utils;

public class IDatePickerDialog_ViewBinding implements Unbinder {
  public IDatePickerDialog target;

  @UiThread
  public IDatePickerDialog_ViewBinding(IDatePickerDialog target, View source) {
    this.target = target;

    target.mYearPicker = Utils.findRequiredViewAsType(source, R.id.year_picker, "field 'mYearPicker'", NumberPicker.class);
    target.mMonthPicker = Utils.findRequiredViewAsType(source, R.id.month_picker, "field 'mMonthPicker'", NumberPicker.class);
    target.mMonthView = Utils.findRequiredView(source, R.id.month_view, "field 'mMonthView'");
    target.mBtnOK = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'mBtnOK'", TextView.class);
    target.mBtnClose = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'mBtnClose'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IDatePickerDialog target = this.target;
    // Nulling target on the first call makes unbind one-shot, so a second call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mYearPicker = null;
    target.mMonthPicker = null;
    target.mMonthView = null;
    target.mBtnOK = null;
    target.mBtnClose = null;
  }
}
