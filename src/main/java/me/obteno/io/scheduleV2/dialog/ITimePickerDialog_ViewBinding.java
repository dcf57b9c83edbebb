/*
 * Connects an ITimePickerDialog to its layout views: the constructor fills the dialog's picker and
 * button fields by id, and unbind nulls them again, which is allowed only once.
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

public class ITimePickerDialog_ViewBinding implements Unbinder {
  public ITimePickerDialog target;

  @UiThread
  public ITimePickerDialog_ViewBinding(ITimePickerDialog target, View source) {
    this.target = target;

    target.mPstH = Utils.findRequiredViewAsType(source, R.id.picker_st_h, "field 'mPstH'", NumberPicker.class);
    target.mPstM = Utils.findRequiredViewAsType(source, R.id.picker_st_m, "field 'mPstM'", NumberPicker.class);
    // The two end pickers are optional, so a layout without these ids leaves mPenH and mPenM null
    // and the dialog has to cope with that; the start pickers and both buttons must exist or
    // construction fails.
    target.mPenH = Utils.findOptionalViewAsType(source, R.id.picker_en_h, "field 'mPenH'", NumberPicker.class);
    target.mPenM = Utils.findOptionalViewAsType(source, R.id.picker_en_m, "field 'mPenM'", NumberPicker.class);
    target.mBtnOK = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'mBtnOK'", TextView.class);
    target.mBtnClose = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'mBtnClose'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ITimePickerDialog target = this.target;
    // A second unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPstH = null;
    target.mPstM = null;
    target.mPenH = null;
    target.mPenM = null;
    target.mBtnOK = null;
    target.mBtnClose = null;
  }
}
