/*
 * Shows one summary row per FilterModel, with an icon, a title, a value text and a badge that
 * appears for highlighted models. addData swaps in a new list. onBindViewHolder fills each
 * recycled holder and stores its position in the body tag. Every row body shares the one click
 * listener passed to the constructor.
 */
package me.obteno.io.architecture.common.filter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Collection;

import logging.Logger;

import me.obteno.io.architecture.common.filter.data.FilterModel;
import me.obteno.io.cps.R;

import holder.BaseViewHolder;

import listadapter.BaseListAdapter;

public class IOFilterSummaryAdapter extends BaseListAdapter<FilterModel, IOFilterSummaryAdapter.ListItemViewHolder> {

    public View.OnClickListener clickListener;

    public IOFilterSummaryAdapter(Context context, View.OnClickListener clickListener) {
        super();
        this.context = context;
        this.clickListener = clickListener;
        items = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void addData(Collection<? extends FilterModel> data) {
        Logger.log("####", "addData " + (data != null));

        // Null or empty data leaves the current rows in place while still triggering a redraw.
        if (data != null && !data.isEmpty()) {
            items.clear();
            items.addAll(data);
            Logger.log("####", "addData " + items.size());
        }
        notifyDataSetChanged();
    }

    public FilterModel getItem(int position) {
        if (position > -1 && position < items.size()) {
            return items.get(position);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(ListItemViewHolder holder, int position) {
        // The tag is set before the null check, so even a position with no item still carries its
        // position.
        holder.body.setTag(position);
        FilterModel item = getItem(position);
        if (item != null) {
            holder.name.setText(item.getTitle());
            holder.icon.setImageResource(item.getIconResId());
            // Highlighted models activate the value text and show the badge; the else branch
            // resets both so recycled rows lose an earlier highlight.
            if (item.isHighlighted()) {
                holder.value.setActivated(true);
                holder.badge.setVisibility(View.VISIBLE);
            } else {
                holder.value.setActivated(false);
                holder.badge.setVisibility(View.GONE);
            }

            // Null or empty value text falls back to the cs_total string resource, so the value
            // cell is never left blank.
            if (!TextUtils.isEmpty(item.getValueText())) {
                holder.value.setText(item.getValueText());
            } else {
                holder.value.setText(R.string.cs_total);
            }
        }
    }

    @Override
    public ListItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A single row layout and holder serve every position, since no view type is
        // distinguished.
        return new ListItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_filter_summary, parent, false), clickListener);
    }

    public class ListItemViewHolder extends BaseViewHolder {

        @BindView(R.id.item_body)
        ConstraintLayout body;
        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.badge)
        ImageView badge;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.value)
        TextView value;

        public ListItemViewHolder(View view, View.OnClickListener clickListener) {
            super(view);
            ButterKnife.bind(this, view);
            // With a null listener the row body gets no click handler at all.
            if (clickListener != null) {
                body.setOnClickListener(clickListener);
            }
        }
    }
}
