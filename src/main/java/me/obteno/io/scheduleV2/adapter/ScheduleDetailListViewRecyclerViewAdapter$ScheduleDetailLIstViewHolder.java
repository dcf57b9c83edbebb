/*
 * Row holder type whose protected constructor passes a null view to BaseViewHolder.
 */
package me.obteno.io.scheduleV2.adapter;

import app.fragment.BaseViewHolder;

public class ScheduleDetailListViewRecyclerViewAdapter$ScheduleDetailLIstViewHolder extends BaseViewHolder {

  protected ScheduleDetailListViewRecyclerViewAdapter$ScheduleDetailLIstViewHolder() {
    super(null);
  }
}
