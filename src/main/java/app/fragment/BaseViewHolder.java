/*
 * Abstract RecyclerView view holder that only passes the item view to the base class.
 */
package app.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View convertView) {
        super(convertView);
    }
}
