/*
 * Shows one count cell per WorkerData item with its SCH_USER_CNT text, and can hide cells whose
 * count is "0". updateItems replaces the backing list, and getItem maps a position to an item or
 * null through getItemId. onBindViewHolder reads hideZeroCount at bind time, and setHideZeroCount
 * rebinds every cell when the flag flips.
 */
package me.obteno.io.scheduleV2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Collection;

import me.obteno.io.cps.R;
import me.obteno.io.net.data.WorkerData;

import org.joda.time.DateTime;

import app.util.ServerClock;

import app.fragment.BaseViewHolder;

import listadapter.BaseListAdapter;

public class ScheduleExcelTotalAdapter extends BaseListAdapter<WorkerData, ScheduleExcelTotalAdapter.ViewHolder> {

    public View.OnClickListener clickListener;
    public DateTime timestamp;
    public boolean hideZeroCount = false;

    public ScheduleExcelTotalAdapter(Context context, View.OnClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
        this.items = new ArrayList<>();
        // Captured once from the server clock when the adapter is built; nothing in this class
        // refreshes it.
        timestamp = ServerClock.Companion.now();
    }

    @Override
    public int getItemViewType(int position) {
        return 626833;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id while it is in range; -1 marks an out-of-range
        // position and makes getItem return null.
        return (position >= 0 && position < items.size()) ? position : -1;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_schedule_excel_count_column, parent, false));
    }

    @Override
    public void updateItems(Collection<? extends WorkerData> v) {
        super.updateItems(v);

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
            // Only the exact string "0" is hidden. A null count is shown through setText(null),
            // which leaves the cell blank.
            if (hideZeroCount && "0".equals(data.SCH_USER_CNT)) {
                holder.name.setVisibility(View.GONE);
            } else {
                holder.name.setVisibility(View.VISIBLE);
                holder.name.setText(data.SCH_USER_CNT);
            }
        }
    }

    public void setHideZeroCount(boolean hide) {
        // Notifies only on an actual change, so repeated calls with the same value cost no rebind.
        if (hideZeroCount != hide) {
            hideZeroCount = hide;
            notifyDataSetChanged();
        }
    }

    public static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.item_body)
        public LinearLayout itemBody;
        @BindView(R.id.tx_name)
        public TextView name;

        public ViewHolder(View view) {
            super(view);
            // Binding is skipped for a null view, which leaves name and itemBody null.
            if (view != null) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
