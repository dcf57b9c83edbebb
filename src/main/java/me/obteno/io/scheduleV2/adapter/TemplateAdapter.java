/*
 * Lists schedule templates below one fixed delete row at the top. Position 0 always uses the
 * delete layout and holder, and every later position uses the template layout, with getItemId
 * shifting positions down by one to reach items. Both holder types attach the same click listener
 * to their body and tag it with the row position during binding, so one listener handles the
 * delete row and every template. Template rows show the name in the template's color over a
 * background made from the same color.
 */
package me.obteno.io.scheduleV2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Collection;

import me.obteno.io.cps.R;
import me.obteno.io.shared.schedule.SCHTempletData;

import util.WorkplaceUtils;

import app.fragment.BaseViewHolder;

import listadapter.BaseListAdapter;

public class TemplateAdapter extends BaseListAdapter<SCHTempletData, BaseViewHolder> {

    public View.OnClickListener clickListener;
    public TemplateAdapter(Context context, View.OnClickListener clickListener) {
        this.context =context;
        this.clickListener = clickListener;
        this.items = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        // one extra row for the delete entry at the top
        return items.size() + 1;
    }

    @Override
    public long getItemId(int position) {
        // Shifts past the delete row. Position 3 maps to index 2, and position 0 or any position
        // beyond the last template gives NO_ID.
        int i = position - 1;
        return i < 0 || i >= items.size() ? RecyclerView.NO_ID : i;
    }

    @Override
    public int getItemViewType(int position) {
        // the first row is the delete entry
        if (position == 0)
            return 626835;
        else
            return 626833;
    }

    @Override
    public void updateItems(Collection<? extends SCHTempletData> collection) {
        super.updateItems(collection);

        // Clearing replaces rather than appends, so the list ends up holding exactly the new
        // collection, or nothing for null or empty input. This method calls no notify method
        // itself.
        items.clear();
        if (collection == null || collection.isEmpty()) {
            return;
        }
        items.addAll(collection);
    }

    /**
     * Returns null for the delete row and out-of-range positions, since NO_ID casts to -1.
     */
    public SCHTempletData getItem(int position) {
        int ID = (int)getItemId(position);
        if (ID == RecyclerView.NO_ID) {
            return null;
        }
        return items.get(ID);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The view type decides the cast, matching the holder class that onCreateViewHolder built
        // for that type.
        if (holder.getItemViewType() == 626835) {
            DViewHolder deleteViewHolder = (DViewHolder) holder;
            deleteViewHolder.itemBody.setTag(position);
        } else {
            TViewHolder templateViewHolder = (TViewHolder) holder;
            templateViewHolder.itemBody.setTag(position);

            SCHTempletData data = getItem(position);
            // Null means no template at this index. The row keeps its new tag, but its text and
            // colors stay as a recycled holder last had them.
            if (data == null) {
                return;
            }

            templateViewHolder.name.setText(data.TMPL_NAME);
            // set color code to text
            templateViewHolder.name.setTextColor(WorkplaceUtils.parseColor(data.TMPL_COLOR));
            // set color code to background
            templateViewHolder.itemBody.setCardBackgroundColor(WorkplaceUtils.parseColorWithAlpha(data.TMPL_COLOR, 25));
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == 626835) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_template_delete, parent, false);
            return new DViewHolder(itemView, clickListener);
        }
        else {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_template, parent, false);
            return new TViewHolder(itemView, clickListener);
        }
    }

    public static class DViewHolder extends BaseViewHolder {
        @BindView(R.id.tx_tmp_name)
        public TextView name;
        @BindView(R.id.item_body)
        public LinearLayout itemBody;


        public DViewHolder(View itemView, View.OnClickListener clickListener) {
            super(itemView);

            if (itemView != null)
                ButterKnife.bind(this, itemView);

            itemBody.setOnClickListener(clickListener);
        }
    }

    public static class TViewHolder extends BaseViewHolder {
        @BindView(R.id.tx_tmp_name)
        public TextView name;
        @BindView(R.id.item_body)
        public CardView itemBody;


        public TViewHolder(View itemView, View.OnClickListener clickListener) {
            super(itemView);

            if (itemView != null)
                ButterKnife.bind(this, itemView);

            itemBody.setOnClickListener(clickListener);
        }
    }
}
