/*
 * An Unbinder for AutoScheduleDialog. Its constructor requires a TextView with id tx_desc_01 in
 * the source view. The unbind method reports that bindings are already cleared every time it is
 * called.
 */
package me.obteno.io.custom.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import me.obteno.io.cps.R;

import butterknife.internal.Utils;

public class AutoScheduleDialog_ViewBinding implements Unbinder {

  @UiThread
  public AutoScheduleDialog_ViewBinding(AutoScheduleDialog target, View source) {

    TextView content1View = Utils.findRequiredViewAsType(source, R.id.tx_desc_01, "field 'mtxContent1'", TextView.class);
    throw null;
  }

  @Override
  @CallSuper
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
