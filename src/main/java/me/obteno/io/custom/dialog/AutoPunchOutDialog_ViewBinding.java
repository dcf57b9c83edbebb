/*
 * Assigns AutoPunchOutDialog's two description views, its date view and its OK button by looking
 * up their required ids in the source view. unbind nulls those fields and drops the target. A
 * second unbind finds the target already null and throws IllegalStateException.
 */
package me.obteno.io.custom.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import me.obteno.io.cps.R;

import butterknife.internal.Utils;

public class AutoPunchOutDialog_ViewBinding implements Unbinder {
  public AutoPunchOutDialog target;

  @UiThread
  public AutoPunchOutDialog_ViewBinding(AutoPunchOutDialog target, View source) {
    this.target = target;

    target.mtxContent1 = Utils.findRequiredViewAsType(source, R.id.tx_desc_01, "field 'mtxContent1'", TextView.class);
    target.mtxContent2 = Utils.findRequiredViewAsType(source, R.id.tx_desc_02, "field 'mtxContent2'", TextView.class);
    target.mtxDate = Utils.findRequiredViewAsType(source, R.id.tx_date, "field 'mtxDate'", TextView.class);
    target.mBtnOK = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'mBtnOK'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AutoPunchOutDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind call fails at the null check.
    this.target = null;

    target.mtxContent1 = null;
    target.mtxContent2 = null;
    target.mtxDate = null;
    target.mBtnOK = null;
  }
}
