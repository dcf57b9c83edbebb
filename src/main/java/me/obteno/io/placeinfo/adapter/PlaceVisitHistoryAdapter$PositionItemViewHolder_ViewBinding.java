/*
 * Fills a position-row holder's fields with views found by id in the row layout, and nulls them
 * again on unbind. Every lookup is required. The five text views and the profile view are cast to
 * their types, while the two connector lines stay plain views. unbind clears target first, so a
 * second call throws.
 */
package me.obteno.io.placeinfo.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import me.obteno.io.cps.R;
import me.obteno.io.scheduleV2.view.IProfileView;

import butterknife.internal.Utils;

public class PlaceVisitHistoryAdapter$PositionItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; null after unbind, which marks the bindings as cleared.
   */
  public PlaceVisitHistoryAdapter.PositionItemViewHolder target;

  @UiThread
  public PlaceVisitHistoryAdapter$PositionItemViewHolder_ViewBinding(PlaceVisitHistoryAdapter.PositionItemViewHolder target,
      View source) {
    this.target = target;

    // The top and bottom connector lines are the views the adapter hides on the first and last
    // rows.
    target.top = Utils.findRequiredView(source, R.id.line_top, "field 'top'");
    target.bottom = Utils.findRequiredView(source, R.id.line_bottom, "field 'bottom'");
    target.year = Utils.findRequiredViewAsType(source, R.id.year, "field 'year'", TextView.class);
    target.day = Utils.findRequiredViewAsType(source, R.id.day, "field 'day'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.tx_date, "field 'date'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.tx_name, "field 'name'", TextView.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.tx_group, "field 'group'", TextView.class);
    // Cast to IProfileView because the adapter calls setImageWithBadge on this field.
    target.profile = Utils.findRequiredViewAsType(source, R.id.iv_profile, "field 'profile'", IProfileView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlaceVisitHistoryAdapter.PositionItemViewHolder target = this.target;
    // Because target was nulled by the first call, a repeated unbind fails here rather than
    // nulling fields of a reused holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top = null;
    target.bottom = null;
    target.year = null;
    target.day = null;
    target.date = null;
    target.name = null;
    target.group = null;
    target.profile = null;
  }
}
