/*
 * ButterKnife binding for EditDateSelectDialog, created through ButterKnife.bind(this) in the
 * dialog's onCreate. It looks up the nine annotated views and assigns each to its field. It
 * attaches no click listeners, because the dialog sets those itself in setupViews. unbind nulls
 * every field and can run only once.
 */
package me.obteno.io.scheduleV2.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import me.obteno.io.cps.R;
import me.obteno.io.scheduleV2.view.CalendarView;

import butterknife.internal.Utils;

public class EditDateSelectDialog_ViewBinding implements Unbinder {
  public EditDateSelectDialog target;

  @UiThread
  public EditDateSelectDialog_ViewBinding(EditDateSelectDialog target, View source) {
    this.target = target;

    // A required lookup throws if the id is absent or the view has another type, and the message
    // names the field it was meant for.
    target.mtxSelectDate = Utils.findRequiredViewAsType(source, R.id.tx_select_date, "field 'mtxSelectDate'", TextView.class);
    target.mtxSelectLoadDate = Utils.findRequiredViewAsType(source, R.id.tx_select_load_date, "field 'mtxSelectLoadDate'", TextView.class);
    target.mCalendar01 = Utils.findRequiredViewAsType(source, R.id.calendar01, "field 'mCalendar01'", CalendarView.class);
    target.mCalendar02 = Utils.findRequiredViewAsType(source, R.id.calendar02, "field 'mCalendar02'", CalendarView.class);
    // The underline views are bound as plain View, since only their visibility is changed.
    target.mUnderLine01 = Utils.findRequiredView(source, R.id.under_line_01, "field 'mUnderLine01'");
    target.mUnderLine02 = Utils.findRequiredView(source, R.id.under_line_02, "field 'mUnderLine02'");
    target.mBtnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'mBtnDelete'", ImageView.class);
    target.mBtnOK = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'mBtnOK'", TextView.class);
    target.mBtnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'mBtnCancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditDateSelectDialog target = this.target;
    if (target == null) {
      // Thrown on a second unbind, because target is cleared the first time.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mtxSelectDate = null;
    target.mtxSelectLoadDate = null;
    target.mCalendar01 = null;
    target.mCalendar02 = null;
    target.mUnderLine01 = null;
    target.mUnderLine02 = null;
    target.mBtnDelete = null;
    target.mBtnOK = null;
    target.mBtnCancel = null;
  }
}
