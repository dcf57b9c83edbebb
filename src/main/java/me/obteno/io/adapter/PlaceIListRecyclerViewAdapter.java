/*
 * Shows a list of WifiData workplaces, one row per item, with a name built from the workplace name
 * and formatted code, the address, and a distance shown only when positive. Every row's body gets
 * the same click listener with its position as the tag, so that listener can find the row's data
 * through getItemData. getItemData relies on getItemId's range check to return null for positions
 * outside the list.
 */
package me.obteno.io.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import util.WorkplaceUtils;

import me.obteno.io.cps.R;
import me.obteno.io.shared.workplace.WifiData;

import listadapter.BaseListAdapter;

public class PlaceIListRecyclerViewAdapter extends BaseListAdapter<WifiData, PlaceIListRecyclerViewAdapter.StaffItemViewHolder> {

    public View.OnClickListener clickListener;
    public boolean isSelectable = false;
    public int mode = 0;
    /**
     * Starts at -1 but the constructor always replaces it with the resolved color.
     */
    public int bgColor = -1;

    public PlaceIListRecyclerViewAdapter(Context context, View.OnClickListener listener, ArrayList<WifiData> arrayList) {
        this.context = context;
        this.clickListener = listener;
        this.items = arrayList;
        // ContextCompat.getColor resolves the resource to an ARGB int for the given context.
        bgColor = ContextCompat.getColor(context, R.color.bg_color_white_gray);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    // Positions outside the list map to -1.
    @Override
    public long getItemId(int i) {
        return i < 0 || i >= this.items.size() ? -1L : (long)i;
    }

    /**
     * The id doubles as the list index, so a bad position gives null, e.g. with 3 items position 3
     * maps to -1 and returns null.
     */
    public WifiData getItemData(int i) {
        int itemId = (int)this.getItemId(i);
        return itemId == -1 ? null : this.items.get(itemId);
    }

    @Override
    public void onBindViewHolder(StaffItemViewHolder holder, int position) {
        // The tag carries the row position so the shared listener can tell which row was clicked.
        holder.itemBody.setTag(position);
        holder.itemBody.setOnClickListener(this.clickListener);
        WifiData item = this.getItemData(position);
        // For a null item nothing is rewritten, so a recycled holder keeps the text it showed
        // before.
        if (item != null) {
            String name = item.WORKPLACE_NAME + WorkplaceUtils.formatCode(item.WORKPLACE_CODE);
            holder.placeName.setText(name);
            holder.placeAdd.setText(item.WORKPLACE_ADDR);
            // A distance of 0 or below hides the view; GONE also removes the space it would take.
            if (item.DISTANCE > 0){
                holder.distance.setVisibility(View.VISIBLE);
                holder.distance.setText(WorkplaceUtils.formatDistance(item.DISTANCE));
            }
            else {
                holder.distance.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public StaffItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_place_info2, viewGroup, false);
        return new StaffItemViewHolder(view);
    }

    /**
     * Holds the row views that ButterKnife fills through the generated binding class, and hides
     * the radio button in every row.
     */
    public static class StaffItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.radio)
        RadioButton radioButton;

        @BindView(R.id.tx_name)
        TextView placeName;

        @BindView(R.id.tx_address)
        TextView placeAdd;

        @BindView(R.id.tx_sub)
        TextView distance;

        @BindView(R.id.item_body)
        ConstraintLayout itemBody;

        public StaffItemViewHolder(View view) {
            super(view);
            if (view != null) {
                ButterKnife.bind(this, view);
            }

            radioButton.setVisibility(View.GONE);
        }
    }
}
