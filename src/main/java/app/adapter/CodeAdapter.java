/*
 * Lists CodeData entries in a RecyclerView as single-choice radio rows, followed by one footer
 * row. The item count is the data size plus one, and getItemViewType marks the final position so
 * that onCreateViewHolder inflates the footer layout for it. getItem returns null for that
 * position, so bindItemView leaves the footer untouched. Selection is a single index that starts
 * at 0; setSelectedPosition rebinds the old and new rows, and bindItemView checks the radio and
 * activates the row whose position matches. Every row layout shares one click listener and carries
 * its position as a tag.
 */
package app.adapter;


import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import listadapter.BaseListAdapter;

import java.util.ArrayList;
import java.util.Collection;

import me.obteno.io.net.data.CodeData;

import logging.Logger;
import me.obteno.io.cps.R;
public class CodeAdapter extends BaseListAdapter {
    public int selectedPosition;
    public View.OnClickListener clickListener;

    public CodeAdapter(final Context context, final View.OnClickListener clickListener, final ArrayList<CodeData> data) {
        this.selectedPosition = 0;
        this.context = context;
        this.clickListener = clickListener;
        this.items = data;
    }

    /**
     * Notifies both the old and the new index so only those two rows rebind; for example, moving
     * from 2 to 5 unchecks row 2 and checks row 5.
     */
    public void setSelectedPosition(final int position) {
        int preSelectedPosition = selectedPosition;
        selectedPosition = position;
        notifyItemChanged(preSelectedPosition);
        notifyItemChanged(selectedPosition);
    }

    public int getItemCount() {
        return items.size() + 1;
    }

    /**
     * Maps any position outside the data range, including the footer at items.size(), to -1;
     * getItem relies on this to return null instead of indexing past the list.
     */
    public long getItemId(int position) {
        if (position < 0 || position >= items.size()) {
            return -1L;
        } else {
            return position;
        }
    }

    // The last position is an extra footer row after the data items.
    public int getItemViewType(int position) {
        return position == this.getItemCount() - 1 ? 626688 : 626833;
    }

    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        this.bindItemView((CodeViewHolder)holder, position);
    }

    public void addData(final Collection newItems) {
        super.addData(newItems);
        Logger.i("####", "addData " + (newItems != null));
        // Only a non-empty collection is appended, and then the whole list is redrawn.
        if (newItems != null && !newItems.isEmpty()) {
            this.items.addAll(newItems);
            this.notifyDataSetChanged();
            Logger.i("####", "addData " + this.items.size());
        }
    }

    public CodeData getItem(int position) {
        position = (int)this.getItemId(position);
        return position == -1 ? null : (CodeData)this.items.get(position);
    }

    public int getSelectedPosition() {
        return this.selectedPosition;
    }

    public void bindItemView(CodeViewHolder holder, int position) {
        CodeData data = this.getItem(position);
        if(data != null) {
            // Stores the position on the clicked view, so the shared click listener can tell rows
            // apart by reading the tag.
            holder.itemLayout.setTag(position);
            holder.nameText.setText(data.CODE_NAME);
            if(this.selectedPosition == position) {
                holder.radioButton.setChecked(true);
                holder.itemLayout.dispatchSetActivated(true);
            } else {
                holder.radioButton.setChecked(false);
                holder.itemLayout.dispatchSetActivated(false);
            }
        }
    }

    public CodeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 626833 gets the code row layout; any other value, which getItemViewType gives
        // only to the last position, gets the footer layout.
        View itemView = viewType == 626833 ? LayoutInflater.from(parent.getContext()).inflate(R.layout.item_code, parent, false) : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_footer, parent, false);
        return new CodeViewHolder(itemView, this.clickListener);
    }

    public static class CodeViewHolder extends RecyclerView.ViewHolder {
        public RadioButton radioButton;
        public TextView nameText;

        public View divider;
        public ConstraintLayout itemLayout;

        public CodeViewHolder(final View itemView, final View.OnClickListener clickListener) {
            super(itemView);
            this.bindViews(itemView);

            // If the inflated layout has no item_layout view, findViewById gave null and no click
            // listener is attached.
            if (this.itemLayout != null) {
                this.itemLayout.setOnClickListener(clickListener);
            }

        }

        public void bindViews(final View itemView) {
            this.radioButton = (RadioButton)itemView.findViewById(R.id.radio_button);
            this.nameText = (TextView)itemView.findViewById(R.id.name_text);
            this.divider = itemView.findViewById(R.id.divider);
            this.itemLayout = (ConstraintLayout)itemView.findViewById(R.id.item_layout);
        }
    }
}
