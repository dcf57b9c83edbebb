/*
 * Shows a flat list of FilterItem rows as collapsible groups with a single checked row. Header
 * rows get their own view type and holder. A click on a header flips the expanded flag of every
 * row whose parent id equals the header's id. Ordinary rows show a radio that is checked only at
 * selectedPosition. Expansion state is kept on the FilterItem objects, not on the holders, so it
 * survives recycling and full rebinds. Row clicks only reach the external clickListener; the
 * checked row moves only through setSelectedPosition.
 */
package me.obteno.io.architecture.common.filter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Collection;

import logging.Logger;

import me.obteno.io.architecture.common.filter.data.FilterHeaderItem;
import me.obteno.io.architecture.common.filter.data.FilterItem;
import me.obteno.io.cps.R;

import holder.BaseViewHolder;

import listadapter.BaseListAdapter;

public class IOFilterSingleSelectAdapter extends BaseListAdapter<FilterItem, BaseViewHolder> {

    // View type used for group header rows
    private static final int VIEW_HEADER = 626689;

    /**
     * Adapter position of the checked row; a value outside 0 to size minus 1 leaves every row
     * unchecked.
     */
    public int selectedPosition;
    public View.OnClickListener clickListener;
    /**
     * Pixel height given back to expanded rows, needed because collapsed rows are set to height 0
     * and their holders can be reused for expanded ones.
     */
    public int itemHeight;

    public IOFilterSingleSelectAdapter(Context context, View.OnClickListener clickListener, int selectedPosition) {
        super();
        this.context = context;
        this.clickListener = clickListener;
        this.selectedPosition = selectedPosition;
        items = new ArrayList<>();
        itemHeight = context.getResources().getDimensionPixelSize(R.dimen.px168);
    }

    /**
     * Both the old and the new position are refreshed, so the old row unchecks and the new one
     * checks; with equal positions the same row is simply refreshed twice.
     */
    public void setSelectedPosition(int newPosition) {
        int oldPosition = selectedPosition;
        selectedPosition = newPosition;
        notifyItemChanged(oldPosition);
        notifyItemChanged(selectedPosition);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        FilterItem item = getItem(position);
        if (item.isHeader()) {
            return VIEW_HEADER;
        } else {
            // Any type other than VIEW_HEADER makes onCreateViewHolder build a ListItemViewHolder.
            return super.getItemViewType(position);
        }
    }

    @Override
    public void addData(Collection<? extends FilterItem> data) {
        Logger.log("####", "addData " + (data != null));
        // Null or empty input keeps the current items, but the list is still redrawn, so an empty
        // collection never clears the adapter.
        if (data != null && !data.isEmpty()) {
            items.clear();
            items.addAll(data);
            Logger.log("####", "addData " + items.size());
        }
        notifyDataSetChanged();
    }

    public FilterItem getItem(int position) {
        // Range check returns null instead of throwing; with 3 items, positions 0 to 2 return
        // items and -1 or 3 return null.
        if (position > -1 && position < items.size()) {
            return items.get(position);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        FilterItem item = getItem(position);
        if (item != null) {
            if (holder instanceof ListItemViewHolder) {
                ListItemViewHolder h = (ListItemViewHolder) holder;
                // The position is written to the tag on every bind because holders are recycled;
                // click handlers read it back to find the item.
                h.body.setTag(position);
                h.name.setText(item.getName());
                // Both branches set the radio and activated state explicitly, so a reused holder
                // never keeps the checked look of an earlier row.
                if (selectedPosition == position) {
                    h.radio.setChecked(true);
                    h.body.dispatchSetActivated(true);
                    h.body.setActivated(true);

                } else {
                    h.radio.setChecked(false);
                    h.body.dispatchSetActivated(false);
                    h.body.setActivated(false);
                }

                // Collapsed rows are hidden and given height 0 in their layout params, so they
                // take no space; expanded rows get itemHeight back.
                if (item.isExpanded()) {
                    holder.itemView.setVisibility(View.VISIBLE);
                    holder.itemView.getLayoutParams().height = itemHeight;
                } else {
                    holder.itemView.setVisibility(View.GONE);
                    holder.itemView.getLayoutParams().height = 0;
                }

            } else if (holder instanceof ListHeaderViewHolder) {
                ListHeaderViewHolder h = (ListHeaderViewHolder) holder;
                h.body.setTag(position);
                h.name.setText(item.getName());

                if (item instanceof FilterHeaderItem) {
                    FilterHeaderItem header = (FilterHeaderItem) item;
                    // The arrow is activated while the group is collapsed, for example
                    // isGroupExpanded false gives an activated arrow.
                    h.arrow.setActivated(!header.isGroupExpanded());
                }
            }
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_HEADER) {
            return new ListHeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_filter_header, parent, false));
        } else {
            return new ListItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_radio, parent, false), clickListener);
        }
    }

    public class ListItemViewHolder extends BaseViewHolder {

        @BindView(R.id.item_body)
        ConstraintLayout body;
        @BindView(R.id.tx_name)
        TextView name;
        @BindView(R.id.radio)
        RadioButton radio;

        public ListItemViewHolder(View view, View.OnClickListener clickListener) {
            super(view);
            ButterKnife.bind(this, view);
            if (clickListener != null) {
                body.setOnClickListener(clickListener);
            }
        }
    }

    public class ListHeaderViewHolder extends BaseViewHolder {
        @BindView(R.id.tx_name)
        TextView name;
        @BindView(R.id.btn_arrow)
        ImageView arrow;
        @BindView(R.id.item_body)
        ConstraintLayout body;

        public ListHeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The listener relies on the tag set in onBindViewHolder. It computes the opposite of
            // the header's flag, applies it to every child row, then stores it on the header and
            // redraws all rows. Child rows are matched by parent id, so their order in the list
            // does not matter.
            body.setOnClickListener(v -> {
                int position = (int) v.getTag();
                FilterItem item = getItem(position);
                if (item instanceof FilterHeaderItem) {
                    FilterHeaderItem header = (FilterHeaderItem) item;
                    boolean status = !header.isGroupExpanded();
                    for (FilterItem elt : items) {
                        // Called on the header id, so a header whose id is null throws here.
                        if (header.getId().equals(elt.getParentId())) {
                            elt.setExpanded(status);
                        }
                    }
                    header.setGroupExpanded(status);
                    notifyDataSetChanged();
                }
            });
        }
    }
}
