/*
 * Wires ScheduleExcelDateAdapter.ViewHolder to its layout. The constructor finds four child views
 * of source by id and stores them in the holder's public fields. unbind clears those fields and
 * this binding's own reference. unbind can succeed only once, and a second call throws.
 */
package me.obteno.io.scheduleV2.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import me.obteno.io.cps.R;

import butterknife.internal.Utils;

public class ScheduleExcelDateAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ScheduleExcelDateAdapter.ViewHolder target;

  @UiThread
  public ScheduleExcelDateAdapter$ViewHolder_ViewBinding(ScheduleExcelDateAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // absent or the view is not a TextView.
    target.name = Utils.findRequiredViewAsType(source, R.id.tx_name, "field 'name'", TextView.class);
    target.selector = Utils.findRequiredViewAsType(source, R.id.selector, "field 'selector'", ImageView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.tx_date, "field 'date'", TextView.class);
    target.itemBody = Utils.findRequiredViewAsType(source, R.id.item_body, "field 'itemBody'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleExcelDateAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.selector = null;
    target.date = null;
    target.itemBody = null;
  }
}
