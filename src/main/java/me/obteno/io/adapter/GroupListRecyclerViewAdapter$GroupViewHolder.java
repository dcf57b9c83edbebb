/*
 * Declares a RecyclerView view holder for group rows, with only a protected constructor that
 * passes no item view.
 */
package me.obteno.io.adapter;

import androidx.recyclerview.widget.RecyclerView;

public class GroupListRecyclerViewAdapter$GroupViewHolder extends RecyclerView.ViewHolder {

  protected GroupListRecyclerViewAdapter$GroupViewHolder() {
    super(null);
  }
}
