/*
 * An Unbinder for AutoScheduleConfirmDialog. Its constructor requires a TextView with id tx_title
 * in the given source view. The unbind method always throws IllegalStateException saying the
 * bindings are already cleared.
 */
package me.obteno.io.custom.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import me.obteno.io.cps.R;

import butterknife.internal.Utils;

public class AutoScheduleConfirmDialog_ViewBinding implements Unbinder {

  @UiThread
  public AutoScheduleConfirmDialog_ViewBinding(AutoScheduleConfirmDialog target, View source) {

    TextView titleView = Utils.findRequiredViewAsType(source, R.id.tx_title, "field 'mtxTitle'", TextView.class);
    throw null;
  }

  @Override
  @CallSuper
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
