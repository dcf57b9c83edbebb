/*
 * Shows one cell per WorkerData item with its week and day text, and gives the item flagged as
 * today a visible selector and activated text. updateItems replaces the backing list. getItem
 * turns a position into an item or null through getItemId, and onBindViewHolder relies on that
 * null to skip out-of-range positions.
 */
package me.obteno.io.scheduleV2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Collection;

import me.obteno.io.cps.R;
import me.obteno.io.net.data.WorkerData;

import app.fragment.BaseViewHolder;

import listadapter.BaseListAdapter;

public class ScheduleExcelDateAdapter extends BaseListAdapter<WorkerData, ScheduleExcelDateAdapter.ViewHolder> {

    public View.OnClickListener clickListener;

    public ScheduleExcelDateAdapter(Context context, View.OnClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
        this.items = new ArrayList<>();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports this same type, which matches the row type of
        // ScheduleExcelRowAdapter, and onCreateViewHolder only ever creates one holder kind.
        return 626833;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The item id is the position itself while it is in range, else -1. getItem treats -1 as
        // the out-of-range marker: with three items, position 3 yields -1 and so null.
        return (position >= 0 && position < items.size()) ? position : -1;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_schedule_excel_date_column, parent, false));
    }

    @Override
    public void updateItems(Collection<? extends WorkerData> v) {
        super.updateItems(v);

        // Clearing first makes the list hold exactly the new collection, and the refresh in this
        // method only runs when that collection has items.
        this.items.clear();
        if (v != null && !v.isEmpty()) {
            this.items.addAll(v);
            notifyDataSetChanged();
        }
    }

    public WorkerData getItem(int position) {
        int id = (int) getItemId(position);
        return id == -1 ? null : this.items.get(id);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        WorkerData data = getItem(position);
        if (data != null) {

            holder.name.setText(data.week);
            holder.date.setText(data.day);
            // Both branches set the selector and both activated states, so a recycled holder never
            // keeps the highlight of the cell it showed before; activated state lets state-based
            // drawables and colors react.
            if (data.isToday) {
                holder.selector.setVisibility(View.VISIBLE);
                holder.name.setActivated(true);
                holder.date.setActivated(true);
            } else {
                holder.selector.setVisibility(View.GONE);
                holder.name.setActivated(false);
                holder.date.setActivated(false);
            }
        }
    }

    public static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.item_body)
        public LinearLayout itemBody;
        @BindView(R.id.tx_name)
        public TextView name;
        @BindView(R.id.selector)
        public ImageView selector;
        @BindView(R.id.tx_date)
        public TextView date;

        public ViewHolder(View view) {
            super(view);
            if (view != null) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
