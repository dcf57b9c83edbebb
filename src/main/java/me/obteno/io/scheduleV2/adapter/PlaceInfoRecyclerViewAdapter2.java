/*
 * Shows workplaces in a RecyclerView with one extra footer row after the last item, and tracks
 * which row is selected. Positions map to list indexes through getItemId, which returns no id for
 * the footer, so getWorkplace yields null there and binding skips that row. The checked state
 * comes from one of two sources: in selection mode, each workplace's own isSelected flag;
 * otherwise, the single selectedPosition. The setters for selection mode, the own-place badge and
 * the distance do not redraw anything, so a change shows only on rows bound afterwards.
 */
package me.obteno.io.scheduleV2.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Collection;

import util.WorkplaceUtils;

import me.obteno.io.architecture.ext.WorkplaceLegacyExtensionsKt;
import me.obteno.io.cps.R;
import me.obteno.io.shared.workplace.WorkplaceLegacy;

import listadapter.BaseListAdapter;

public class PlaceInfoRecyclerViewAdapter2 extends BaseListAdapter<WorkplaceLegacy, PlaceInfoRecyclerViewAdapter2.StaffItemViewHolder> {

    /**
     * Both values only need to differ from each other: onCreateViewHolder treats TYPE_NORMAL as a
     * workplace row and any other type as the footer.
     */
    private static final int TYPE_FOOTER = 626688;
    private static final int TYPE_NORMAL = 626833;
    /**
     * Minus one is RecyclerView.NO_POSITION, meaning no row is selected.
     */
    public int selectedPosition = -1;
    public boolean showMyPlace = true;
    public boolean showDistance = false;
    public boolean selectionMode = false;
    public View.OnClickListener itemClickListener;

    public PlaceInfoRecyclerViewAdapter2(Context context, View.OnClickListener itemClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
        items = new ArrayList<>();
    }

    /**
     * Finds the first item whose WORKPLACE_ID matches, copies only its wifiCount and redraws just
     * that row. If no item matches, nothing changes.
     */
    public void updateWifiCount(WorkplaceLegacy place) {
        for (int i = 0; i < items.size(); i++) {
            WorkplaceLegacy w = items.get(i);
            if (w.WORKPLACE_ID.equals(place.WORKPLACE_ID)) {
                w.wifiCount = place.wifiCount;
                notifyItemChanged(i);
                break;
            }
        }
    }

    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
    }

    public void selectItem(int position) {
        setSelectedPosition(position, true);
    }

    /**
     * With update true, both the old and the new row are redrawn. For example, moving from 2 to 5
     * redraws rows 2 and 5. With update false, only the field changes.
     */
    public void setSelectedPosition(int position, boolean update) {
        int oldPos = this.selectedPosition;
        this.selectedPosition = position;
        if (update) {
            // Skipped when nothing was selected before, because -1 is not a valid row.
            if (oldPos != RecyclerView.NO_POSITION) {
                notifyItemChanged(oldPos);
            }
            notifyItemChanged(selectedPosition);
        }
    }

    public void setShowDistance(boolean showDistance) {
        this.showDistance = showDistance;
    }

    public void setShowMyPlace(boolean showMyPlace) {
        this.showMyPlace = showMyPlace;
    }

    @Override
    public void clear() {
        // Reset before the base clear so that an old index cannot mark a row in the next list.
        selectedPosition = RecyclerView.NO_POSITION;
        super.clear();
    }

    // one extra row for the footer
    @Override
    public int getItemCount() {
        return items.size() + 1;
    }

    @Override
    public long getItemId(int position) {
        // Only real items get an id equal to their index. For example, with 3 items the footer at
        // position 3 gets NO_ID.
        return (position < 0 || position >= items.size()) ? RecyclerView.NO_ID : position;
    }

    @Override
    public int getItemViewType(int i) {
        return i == getItemCount() - 1 ? TYPE_FOOTER : TYPE_NORMAL;
    }

    @Override
    public void addItems(Collection<? extends WorkplaceLegacy> newItems) {
        // The base method already appends the items and redraws the list.
        super.addItems(newItems);
    }

    public WorkplaceLegacy getWorkplace(int position) {
        // NO_ID is -1, which survives the int cast and still equals NO_ID in the comparison below.
        int id = (int) getItemId(position);
        if (id == RecyclerView.NO_ID) {
            return null;
        }
        return items.get(id);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public void onBindViewHolder(StaffItemViewHolder holder, int i) {
        // Null for the footer row, which keeps its layout unchanged.
        WorkplaceLegacy place = getWorkplace(i);
        if (place == null)
            return;
        // Stores the row index on the view that carries the click listener.
        holder.itemBody.setTag(Integer.valueOf(i));

        holder.name.setText(WorkplaceLegacyExtensionsKt.workplaceLabel(place));
        String address = place.getFullAddress();
        if (TextUtils.isEmpty(address)) {
            holder.address.setVisibility(View.GONE);
        } else {
            holder.address.setVisibility(View.VISIBLE);
            holder.address.setText(address);
        }
        if (selectionMode) {
            holder.radio.setChecked(place.isSelected);
            holder.itemBody.dispatchSetActivated(place.isSelected);
        } else {
            if (selectedPosition == i) {
                holder.radio.setChecked(true);
                holder.itemBody.dispatchSetActivated(true);
            } else {
                holder.radio.setChecked(false);
                holder.itemBody.dispatchSetActivated(false);
            }
        }

        // When the badge is turned off, its visibility is left as the layout or the recycled view
        // set it.
        if (showMyPlace) {
            boolean userWorkplace = WorkplaceUtils.isUserWorkplace(place.IS_USER_WORKPLACE);
            if (userWorkplace) {
                holder.myPlace.setVisibility(View.VISIBLE);
            } else {
                holder.myPlace.setVisibility(View.GONE);
            }
        }

        // Shown only when needed and never hidden again here, so with showDistance false the view
        // keeps its earlier state.
        if (showDistance) {
            if (holder.sub.getVisibility() == View.GONE) {
                holder.sub.setVisibility(View.VISIBLE);
            }
            WorkplaceUtils.setDistance(holder.sub, place.DISTANCE);
        }
    }

    @Override
    public StaffItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view;
        if (i == TYPE_NORMAL) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_place_info2_legacy, viewGroup, false);
        } else {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_footer_288, viewGroup, false);
        }
        return new StaffItemViewHolder(view, itemClickListener);
    }

    /**
     * Used for both workplace rows and the footer. The fields are marked nullable, and the click
     * listener is attached only when the item body was bound.
     */
    public static class StaffItemViewHolder extends RecyclerView.ViewHolder {
        @Nullable
        @BindView(com.bumptech.glide.R.id.radio)
        RadioButton radio;
        @Nullable
        @BindView(R.id.my_place)
        TextView myPlace;
        @Nullable
        @BindView(R.id.tx_name)
        TextView name;
        @Nullable
        @BindView(R.id.tx_address)
        TextView address;
        @Nullable
        @BindView(R.id.tx_sub)
        TextView sub;
        @Nullable
        @BindView(R.id.item_body)
        ConstraintLayout itemBody;

        public StaffItemViewHolder(View itemView, View.OnClickListener onClickListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            if (itemBody != null) {
                itemBody.setOnClickListener(onClickListener);
            }
        }
    }
}
