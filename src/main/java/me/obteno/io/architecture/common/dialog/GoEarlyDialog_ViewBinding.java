/*
 * Assigns GoEarlyDialog's four bound TextViews from the source view when ButterKnife binds the
 * dialog, failing with an exception that names the field if a view is missing or not a TextView.
 * unbind nulls them again, and a second unbind throws.
 */
package me.obteno.io.architecture.common.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.obteno.io.cps.R;

public class GoEarlyDialog_ViewBinding implements Unbinder {
  public GoEarlyDialog target;

  @UiThread
  public GoEarlyDialog_ViewBinding(GoEarlyDialog target, View source) {
    this.target = target;

    target.txScheduleTime = Utils.findRequiredViewAsType(source, R.id.tx_schedule_time, "field 'txScheduleTime'", TextView.class);
    target.txActualTime = Utils.findRequiredViewAsType(source, R.id.tx_actual_time, "field 'txActualTime'", TextView.class);
    target.txReason = Utils.findRequiredViewAsType(source, R.id.tx_reason, "field 'txReason'", TextView.class);
    target.mBtnOK = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'mBtnOK'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoEarlyDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call fail at the check above.
    this.target = null;

    target.txScheduleTime = null;
    target.txActualTime = null;
    target.txReason = null;
    target.mBtnOK = null;
  }
}
