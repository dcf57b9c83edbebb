/*
 * Wires ScheduleExcelRowAdapter.ViewHolder to its row layout by looking up four child views of
 * source and assigning them to the holder. unbind nulls them again, and calling unbind a second
 * time throws IllegalStateException.
 */
package me.obteno.io.scheduleV2.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import me.obteno.io.cps.R;

import butterknife.internal.Utils;

public class ScheduleExcelRowAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ScheduleExcelRowAdapter.ViewHolder target;

  @UiThread
  public ScheduleExcelRowAdapter$ViewHolder_ViewBinding(ScheduleExcelRowAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.tx_name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.tx_time, "field 'time'", TextView.class);
    // isMody is fetched as a plain View, so only its presence is checked and not its type; the
    // adapter only sets its background and visibility.
    target.isMody = Utils.findRequiredView(source, R.id.is_mody, "field 'isMody'");
    target.itemBody = Utils.findRequiredViewAsType(source, R.id.item_body, "field 'itemBody'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleExcelRowAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.time = null;
    target.isMody = null;
    target.itemBody = null;
  }
}
