/*
 * Wires ScheduleExcelTotalAdapter.ViewHolder by finding its name TextView and itemBody
 * LinearLayout in source. unbind clears both fields and the target, and throws if it is called
 * again.
 */
package me.obteno.io.scheduleV2.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import me.obteno.io.cps.R;

import butterknife.internal.Utils;

public class ScheduleExcelTotalAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ScheduleExcelTotalAdapter.ViewHolder target;

  @UiThread
  public ScheduleExcelTotalAdapter$ViewHolder_ViewBinding(ScheduleExcelTotalAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Both lookups throw IllegalStateException if the id is missing or the view has another type,
    // so any layout used with this holder must provide both views.
    target.name = Utils.findRequiredViewAsType(source, R.id.tx_name, "field 'name'", TextView.class);
    target.itemBody = Utils.findRequiredViewAsType(source, R.id.item_body, "field 'itemBody'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleExcelTotalAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.itemBody = null;
  }
}
