/*
 * Feeds a RecyclerView with one row per SegmentInfo, each showing a retailer name, one
 * SegmentWeightView per segment and a total. Items are kept in the inherited items list, appended
 * through addData and read by position through getSegmentInfo, which returns null out of range.
 * Each bind sets the row to the recycler's current width, so rows bound before the recycler is
 * laid out get width 0 until the list is refreshed.
 */
package me.obteno.io.architecture.tam.dialog.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Collection;

import logging.Logger;
import util.WorkplaceUtils;

import me.obteno.io.architecture.tam.dialog.view.SegmentWeightView;
import me.obteno.io.cps.R;
import me.obteno.io.net.data.SegmentData;
import me.obteno.io.net.data.SegmentInfo;

import listadapter.BaseListAdapter;

public class TAMWeightAdapter extends BaseListAdapter<SegmentInfo, TAMWeightAdapter.ListItemViewHolder> {


    public TAMWeightAdapter(Context context, RecyclerView recyclerView) {
        this.context = context;
        this.items = new ArrayList<>();
        this.recyclerView = recyclerView;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Positions double as item ids, and anything outside 0..size-1 maps to -1. For example,
        // with 3 items position 2 gives 2 and position 3 gives -1.
        return position >= 0 && position < items.size() ? position : -1;
    }

    @Override
    public void addData(Collection<? extends SegmentInfo> data) {
        super.addData(data);

        Logger.debug("####", "addData " + (data != null));

        // Null or empty input adds nothing, but the full refresh below still runs.
        if (data != null && !data.isEmpty()) {
            items.addAll(data);
            Logger.debug("####", "addData " + items.size());
        }
        notifyDataSetChanged();
    }


    public SegmentInfo getSegmentInfo(int position) {
        if (position > -1 && position < items.size()) {
            return items.get(position);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull ListItemViewHolder holder, int position) {

        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // Before the recycler has been laid out getWidth() returns 0, which is why the owning
        // dialog refreshes after its first real layout.
        layoutParams.width = recyclerView.getWidth();

        holder.body.setTag(position);
        // Holders are reused, so weight views from an earlier bind are removed first; otherwise
        // rows would keep views from other items. This happens before the null check, so an
        // out-of-range position leaves the row without weights.
        holder.weights.removeAllViews();

        SegmentInfo info = getSegmentInfo(position);
        if (info == null) {
            return;
        }
        // A null or empty retailer name falls back to a placeholder string resource.
        if (TextUtils.isEmpty(info.RETAILER_NAME)) {
            holder.retailer.setText(R.string.workplace_dashboard_detail_retailer_empty);
        } else {
            holder.retailer.setText(info.RETAILER_NAME);
        }
        // With no segments the total is cleared and the method returns early.
        if (info.SEGMENT_LIST == null || info.SEGMENT_LIST.isEmpty()) {
            holder.total.setText("");
            return;
        }
        for (SegmentData segment : info.SEGMENT_LIST) {
            SegmentWeightView weightView = new SegmentWeightView(context);
            weightView.setData(segment);
            holder.weights.addView(weightView);
        }


        // set WeightTotal
        holder.total.setText(WorkplaceUtils.formatPercentage(100.0f));

    }

    @NonNull
    @Override
    public ListItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is still passed so the row's layout params are created for it.
        ListItemViewHolder holder = new ListItemViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_tam_weight, parent, false));
        return holder;
    }

    public static class ListItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_body)
        ConstraintLayout body;
        @BindView(R.id.retailer_name)
        TextView retailer;
        @BindView(R.id.weight_list)
        LinearLayout weights;
        @BindView(R.id.total)
        TextView total;

        public ListItemViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills body, retailer, weights and total from itemView, so they are ready before the
            // first onBindViewHolder.
            ButterKnife.bind(this, itemView);
        }
    }

    public RecyclerView recyclerView;

}
