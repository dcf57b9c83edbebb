/*
 * Checks that source contains a TextView with id tx_waiting for a StaffItemViewHolder, without
 * storing the view anywhere.
 */
package me.obteno.io.scheduleV2.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import me.obteno.io.cps.R;

import butterknife.internal.Utils;

public class ScheduleHistoryRecyclerViewAdapter$StaffItemViewHolder_ViewBinding implements Unbinder {

  @UiThread
  public ScheduleHistoryRecyclerViewAdapter$StaffItemViewHolder_ViewBinding(ScheduleHistoryRecyclerViewAdapter$StaffItemViewHolder target,
      View source) {
    // findRequiredViewAsType throws IllegalStateException mentioning field 'waiting' when the view
    // is missing or is not a TextView.
    Utils.findRequiredViewAsType(source, R.id.tx_waiting, "field 'waiting'", TextView.class);
    throw null;
  }

  @Override
  @CallSuper
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
