/*
 * RecyclerView adapter that shows one row per SegmentInfo, each row stretched to the
 * RecyclerView's width. addData appends non-empty collections to items and refreshes the whole
 * list. bindSegment fills a row with the retailer name or a fallback string, plus one
 * SegmentItemView per SegmentData. It clears the row's old child views first, because holders are
 * recycled.
 */
package app.segment;


import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.text.AppUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import app.resources2.StringIds;

import me.obteno.io.net.data.SegmentData;
import me.obteno.io.net.data.SegmentInfo;

import listadapter.BaseListAdapter;

import logging.Logger;
import app.view.SegmentItemView;
import me.obteno.io.cps.R;

public class SegmentAdapter extends BaseListAdapter {
    /**
     * Read at bind time for its width, so a row bound before layout gets width 0.
     */
    public RecyclerView recyclerView;

    public SegmentAdapter(Context context, RecyclerView recyclerView) {
        this.context = context;
        this.recyclerView = recyclerView;
        this.items = new ArrayList<>();
    }



    @Override
    public SegmentAdapter.SegmentViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.itemSegment, viewGroup, false);
        return new SegmentViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder _holder, int i) {
        SegmentAdapter.SegmentViewHolder holder = (SegmentViewHolder) _holder;
        bindSegment(holder, i);
    }

    @Override
    public int getItemCount()
    {
        return this.items.size();
    }


    /**
     * Uses the position as the id when it is in range and -1 otherwise, so ids change when items
     * shift.
     */
    @Override
    public long getItemId(int i) {
        int j =  -1;
        if (i < 0 || i >= this.items.size()) {
        } else {
            j = i;
        }
        return j;
    }


    @Override
    public void addData(Collection collection) {
        // super.addData runs first; notifyDataSetChanged runs even for null or empty input, which
        // leave items unchanged.
        super.addData(collection);
        Logger.i("####", "addData " + (collection != null));
        if (collection != null)
        {
            if (!collection.isEmpty()) {
                this.items.addAll(collection);
                Logger.i("####", "addData " + this.items.size());
            }
        }
        this.notifyDataSetChanged();
    }


    /**
     * Returns null out of range, for example at -1 or items.size(); the cast throws if an item is
     * not a SegmentInfo.
     */
    public SegmentInfo getSegment(int i) {
        if (i > -1 && i < this.items.size())
        {
            return (SegmentInfo) this.items.get(i);
        }
        return null;
    }


    public void bindSegment(SegmentViewHolder holder, int index) {


        // Changing the layout params width in place makes every row match the list's current
        // width.
        holder.itemView.getLayoutParams().width = recyclerView.getWidth();
        // Stores the bound position as an Integer tag on the row's container.
        holder.container.setTag(Integer.valueOf(index));

        // A recycled holder still holds the previous item's segment views; removing them first
        // stops rows from piling up.
        holder.segmentContainer.removeAllViews();

        SegmentInfo segment = getSegment(index);
        // For a null segment, the recycled row keeps its old name and footer text.
        if (segment != null) {
            if (TextUtils.isEmpty(segment.RETAILER_NAME)) {
                holder.retailerName.setText(R.string.noRetailerName);
            } else {
                holder.retailerName.setText(segment.RETAILER_NAME);
            }

            // The footer only shows a total when the list has entries; otherwise it is cleared.
            if (segment.SEGMENT_LIST != null && !segment.SEGMENT_LIST.isEmpty()) {
                Iterator<SegmentData> it = segment.SEGMENT_LIST.iterator();
                while (it.hasNext()) {
                    SegmentData segmentData = it.next();

                    // A new view is built for each entry on every bind; none are reused.
                    SegmentItemView segmentView = new SegmentItemView(context);
                    segmentView.setData(segmentData);
                    holder.segmentContainer.addView(segmentView);
                }
                // Writes a fixed 100.0 value formatted to one decimal place.
                holder.footer.setText(AppUtils.formatFloatOneDecimal(100.0f));
            } else {
                holder.footer.setText("");
            }
        }
    }


    public static class SegmentViewHolder extends RecyclerView.ViewHolder
    {
        public ConstraintLayout container;
        public TextView retailerName;
        public LinearLayout segmentContainer;
        public TextView footer;


        public SegmentViewHolder(View v) {
            super(v);
            bindViews(v);
        }

        /**
         * findViewById returns null for an id missing from the layout, and each cast assumes the
         * matching widget type.
         */
        private void bindViews(View view) {
            this.container = (ConstraintLayout) view.findViewById(R.id.segmentRoot);
            this.retailerName = (TextView) view.findViewById(R.id.retailerName);
            this.segmentContainer = (LinearLayout) view.findViewById(R.id.segmentList);
            this.footer = (TextView) view.findViewById(R.id.segmentTotal);
        }
    }

}
