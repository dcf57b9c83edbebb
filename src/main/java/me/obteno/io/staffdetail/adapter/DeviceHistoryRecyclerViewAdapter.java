/*
 * Shows a staff member's device history as a vertical timeline of rows in a RecyclerView. Pages of
 * DeviceHistoryData are appended through addData, and onBindViewHolder fills a recycled row from
 * the item at its position. It resets each conditional view first, then chooses the description
 * text and the extra host panel from REASON_TYPE. Row clicks go to one shared listener, which
 * reads the row position from the tag on the row body.
 */
package me.obteno.io.staffdetail.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Collection;

import util.WorkplaceUtils;
import logging.Logger;
import me.obteno.io.cps.R;
import me.obteno.io.net.data.DeviceHistoryData;

import app.image.ImageUtils;

import app.datetime.DateTimeUtils;

import listadapter.BaseListAdapter;

import static me.obteno.io.data.G.DEVICE_HISTORY_TYPE.ADD;
import static me.obteno.io.data.G.DEVICE_HISTORY_TYPE.CHANGE;
import static me.obteno.io.data.G.DEVICE_HISTORY_TYPE.OTHER;
import static me.obteno.io.data.G.DEVICE_HISTORY_TYPE.RESET;
import static me.obteno.io.data.G.DEVICE_HISTORY_TYPE.TEMPORARY;

/**
 * Items live in the inherited items list; the context used for strings and images is also
 * inherited.
 */
public class DeviceHistoryRecyclerViewAdapter extends BaseListAdapter<DeviceHistoryData, DeviceHistoryRecyclerViewAdapter.StaffItemViewHolder> {
    /**
     * Shared by every row body; it gets the row position through the view tag set in
     * onBindViewHolder.
     */
    public View.OnClickListener clickListener;

    public DeviceHistoryRecyclerViewAdapter(Context context, View.OnClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
        // Starts empty, so getItemCount is 0 until the first addData.
        items = new ArrayList<>();
    }

    @Override
    public void clear() {
        super.clear();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Out-of-range positions give -1; for three items, position 3 gives -1 and position 2
        // gives 2.
        if (position < 0 || position >= items.size()) return -1;
        return position;
    }

    @Override
    public void addData(Collection<? extends DeviceHistoryData> newItems) {
        // The parent is called first; a null or empty collection then returns without touching the
        // list or notifying.
        super.addData(newItems);
        Logger.debug("####", "addData "+(newItems != null));
        if (newItems == null || newItems.size() == 0) return;
        items.addAll(newItems);
        // Redraws the whole list, not just the appended range.
        notifyDataSetChanged();
        Logger.debug("####", "addData "+items.size());
    }

    /**
     * Returns null instead of throwing for an index outside the list, because it relies on
     * getItemId's -1.
     */
    public DeviceHistoryData getItemAt(int index) {
        int realId = (int)getItemId(index);
        if (realId == -1) return null;

        return items.get(realId);
    }

    @Override
    public void onBindViewHolder(StaffItemViewHolder holder, int position) {
        // The tag carries the adapter position so the click listener can find the item for this
        // row.
        holder.itemBody.setTag(position);
        holder.itemBody.setOnClickListener(clickListener);

        DeviceHistoryData item = getItemAt(position);
        if (item != null) {
            // The first row hides its upper connector line, so the timeline starts at the first
            // dot.
            if (position == 0) {
                holder.top.setVisibility(View.GONE);
            } else {
                holder.top.setVisibility(View.VISIBLE);
            }
            // With five items, position 4 gives 4 + 1 == 5, so the last row hides its lower
            // connector.
            if (position + 1 == getItemCount()) {
                holder.bottom.setVisibility(View.GONE);
            } else {
                holder.bottom.setVisibility(View.VISIBLE);
            }

            holder.device.setText(item.DEVICE_MODEL);

            // Reformats the ISO timestamp to the dotted date-and-minute pattern.
            holder.date.setText(DateTimeUtils.convertDateString(item.REG_DT, DateTimeUtils.ISO_DATE_TIME, DateTimeUtils.DOT_DATE_MINUTE));

            if (TextUtils.isEmpty(item.REASON_DETAIL)) {
                holder.reason.setVisibility(View.GONE);
            } else {
                holder.reason.setVisibility(View.VISIBLE);
                holder.reason.setText(item.REASON_DETAIL);
            }

            // Recycled rows may still carry the OTHER styling, so it is reset before the type is
            // checked.
            holder.desc.setActivated(false);
            holder.otherLayer.setVisibility(View.GONE);
            // Active entries get an activated body and the darker dot; inactive entries get the
            // lighter one.
            if (WorkplaceUtils.isActive(item.IS_ACTIVE)) {
                holder.itemBody.setActivated(true);
                holder.ivApproval.setImageResource(R.drawable.xml_circle_333333);
            } else {
                holder.itemBody.setActivated(false);
                holder.ivApproval.setImageResource(R.drawable.xml_circle_eaeaea);
            }

            // Stays empty when REASON_TYPE matches none of the known types, which blanks the
            // description.
            String strDesc = "";
            if (ADD.equalsName(item.REASON_TYPE)) {
                strDesc = context.getString(ADD.getStrId());
            } else if (CHANGE.equalsName(item.REASON_TYPE)) {
                strDesc = context.getString(CHANGE.getStrId());
            } else if (TEMPORARY.equalsName(item.REASON_TYPE)) {
                strDesc = context.getString(TEMPORARY.getStrId());
            } else if (OTHER.equalsName(item.REASON_TYPE)) {
                // The OTHER type also highlights the description and shows the host user's name,
                // group and photo.
                strDesc = context.getString(OTHER.getStrId());

                holder.desc.setActivated(true);
                holder.otherLayer.setVisibility(View.VISIBLE);
                holder.other.setText(item.HOST_USER_NAME);
                // An empty group name clears whatever text the recycled row last held.
                if (!TextUtils.isEmpty(item.HOST_GROUP_NAME)) {
                    holder.otherGroup.setText(item.HOST_GROUP_NAME);
                } else {
                    holder.otherGroup.setText("");
                }
                ImageUtils.loadImage(context, item.HOST_USER_IMG, holder.otherProfile);
            } else if (RESET.equalsName(item.REASON_TYPE)) {
                strDesc = context.getString(RESET.getStrId());
                // A RESET entry replaces the device model set above with a fixed title.
                holder.device.setText(R.string.device_history_type_05_title);
            }

            holder.desc.setText(strDesc);
        }
    }

    @Override
    public StaffItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so RecyclerView adds the row itself while the parent still
        // supplies layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_device_history, parent, false);
        return new StaffItemViewHolder(view);
    }


    public static class StaffItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.line_top)
        View top;
        @BindView(R.id.line_bottom)
        View bottom;
        @BindView(R.id.iv_approval)
        ImageView ivApproval;
        @BindView(R.id.tx_device)
        TextView device;
        @BindView(R.id.tx_desc)
        TextView desc;
        @BindView(R.id.tx_reason)
        TextView reason;
        @BindView(R.id.tx_date)
        TextView date;
        @BindView(R.id.item_body)
        ConstraintLayout itemBody;
        @BindView(R.id.other_layer)
        LinearLayout otherLayer;
        @BindView(R.id.iv_profile_other)
        ImageView otherProfile;
        @BindView(R.id.tx_other)
        TextView other;
        @BindView(R.id.tx_other_group)
        TextView otherGroup;

        public StaffItemViewHolder(View view) {
            super(view);
            // Fields are bound only for a non-null view; otherwise they stay null.
            if (view != null) ButterKnife.bind(this, view);
        }
    }
}
