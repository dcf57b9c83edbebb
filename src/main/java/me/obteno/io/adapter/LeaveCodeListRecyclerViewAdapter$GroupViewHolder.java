/*
 * Declares a RecyclerView view holder for leave code rows, with only a protected constructor that
 * passes no item view.
 */
package me.obteno.io.adapter;

import androidx.recyclerview.widget.RecyclerView;

public class LeaveCodeListRecyclerViewAdapter$GroupViewHolder extends RecyclerView.ViewHolder {

  protected LeaveCodeListRecyclerViewAdapter$GroupViewHolder() {
    super(null);
  }
}
