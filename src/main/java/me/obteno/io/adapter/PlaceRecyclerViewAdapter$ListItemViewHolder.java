/*
 * Declares a RecyclerView view holder for place rows, with only a protected constructor that
 * passes no item view.
 */
package me.obteno.io.adapter;

import androidx.recyclerview.widget.RecyclerView;

public class PlaceRecyclerViewAdapter$ListItemViewHolder extends RecyclerView.ViewHolder {

    protected PlaceRecyclerViewAdapter$ListItemViewHolder() {
        super(null);
    }
}
