/*
 * Binds a staff-row holder the same way as the position rows, but staff rows carry only the two
 * connector lines and the year, day and date texts. There is no name, group or profile view to
 * look up. unbind nulls target before clearing the fields, so it can run only once.
 */
package me.obteno.io.placeinfo.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import me.obteno.io.cps.R;

import butterknife.internal.Utils;

public class PlaceVisitHistoryAdapter$StaffItemViewHolder_ViewBinding implements Unbinder {
  public PlaceVisitHistoryAdapter.StaffItemViewHolder target;

  @UiThread
  public PlaceVisitHistoryAdapter$StaffItemViewHolder_ViewBinding(PlaceVisitHistoryAdapter.StaffItemViewHolder target,
      View source) {
    this.target = target;

    // Plain View lookups for the lines; the three text fields below are cast to TextView.
    target.top = Utils.findRequiredView(source, R.id.line_top, "field 'top'");
    target.bottom = Utils.findRequiredView(source, R.id.line_bottom, "field 'bottom'");
    target.year = Utils.findRequiredViewAsType(source, R.id.year, "field 'year'", TextView.class);
    target.day = Utils.findRequiredViewAsType(source, R.id.day, "field 'day'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.tx_date, "field 'date'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlaceVisitHistoryAdapter.StaffItemViewHolder target = this.target;
    // A repeated unbind throws because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top = null;
    target.bottom = null;
    target.year = null;
    target.day = null;
    target.date = null;
  }
}
