/*
 * Holder whose only constructor is protected and passes BaseViewHolder a null view.
 */
package me.obteno.io.scheduleV2.adapter;

import app.fragment.BaseViewHolder;

public class ScheduleHistoryRecyclerViewAdapter$StaffItemViewHolder extends BaseViewHolder {
  protected ScheduleHistoryRecyclerViewAdapter$StaffItemViewHolder() {
    super(null);
  }
}
