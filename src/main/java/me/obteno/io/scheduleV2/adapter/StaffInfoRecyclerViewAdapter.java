/*
 * Shows a list of staff entries followed by one extra footer row, and tracks which entries are
 * selected. Row positions map directly to indexes in items, so getItemId and getItem give a valid
 * index or nothing, and the position after the last entry is the footer. When selection mode is
 * on, binding shows a radio on each row. Its checked and activated state comes from each entry's
 * isSelected flag in multi-select, or from selectedPosition otherwise. The click listener passed
 * in is attached to each row body, whose tag carries the row position.
 */
package me.obteno.io.scheduleV2.adapter;

import android.content.Context;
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

import me.obteno.io.cps.R;
import me.obteno.io.net.data.StaffLegacy;
import me.obteno.io.scheduleV2.view.IProfileView;

import listadapter.BaseListAdapter;

public class StaffInfoRecyclerViewAdapter extends BaseListAdapter<StaffLegacy, StaffInfoRecyclerViewAdapter.StaffItemViewHolder> {

    /**
     * Row of the single selected entry. The value -1 matches RecyclerView.NO_POSITION and means
     * nothing is selected.
     */
    public int selectedPosition = -1;
    public View.OnClickListener clickListener;
    public boolean selectMode = false;
    public boolean multiSelect = false;

    public StaffInfoRecyclerViewAdapter(Context context, View.OnClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
        this.items = new ArrayList<>();
    }

    public void setMultiSelect(boolean M) {
        multiSelect = M;
    }
    public void selectPosition(int position) {
        setSelectedPosition(position, true);
    }

    /**
     * Both the old and new rows are redrawn so the old radio unchecks. Moving from row 2 to row 5
     * notifies rows 2 and 5. With notify false, the caller must refresh the rows itself.
     */
    public void setSelectedPosition(int position, boolean notify) {
        int pPos = selectedPosition;
        selectedPosition = position;
        if (notify) {
            if (pPos != RecyclerView.NO_POSITION)
                notifyItemChanged(pPos);
            notifyItemChanged(selectedPosition);
        }
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    @Override
    public void clear() {
        // Reset before the items go, so the selection cannot point at an entry that no longer
        // exists.
        selectedPosition = RecyclerView.NO_POSITION;
        super.clear();
    }

    @Override
    public int getItemCount() {
        // one extra row for the footer
        return items.size() + 1;
    }

    @Override
    public long getItemId(int position) {
        return position < 0 || position >= items.size() ? RecyclerView.NO_ID : position;
    }

    @Override
    public int getItemViewType(int position) {
        // the last row is the footer
        if (position == getItemCount() - 1)
            return 626688;
        else
            return 626833;
    }

    @Override
    public void updateItems(Collection<? extends StaffLegacy> collection) {
        super.updateItems(collection);

        if (collection == null || collection.isEmpty()) {
            return;
        }
        // Index where the new entries start. Zero means the list had no entries, so the whole list
        // is refreshed instead of a range.
        int positionStart = items.size();

        items.addAll(collection);
        if (positionStart == 0) {
            notifyDataSetChanged();
        }
        else notifyItemRangeChanged(positionStart, collection.size());
    }

    public StaffLegacy getItem(int position) {
        // The footer and out-of-range positions give NO_ID, which survives the int cast as -1 and
        // so yields null.
        int ID = (int)getItemId(position);
        if (ID == RecyclerView.NO_ID) {
            return null;
        }
        return items.get(ID);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public void onBindViewHolder(StaffItemViewHolder holder, int position) {

        StaffLegacy staff = getItem(position);

        // Null here means the footer row, so none of the staff fields or radio state are touched.
        if (staff == null) {
            return;
        } else {
            // The shared click listener can read this tag to know which row was tapped.
            holder.itemBody.setTag(position);

            holder.name.setText(staff.Name);
            holder.place.setText(staff.Place);
            holder.profileImage.setImageWithBadge(staff.ProfileImage, staff.IS_LEADER);

            if (selectMode) {
                holder.radio.setVisibility(View.VISIBLE);
                if (multiSelect) {
                    holder.radio.setChecked(staff.isSelected);
                    // dispatchSetActivated passes the activated state down to the row's children,
                    // so their state-based drawables match the radio.
                    holder.itemBody.dispatchSetActivated(staff.isSelected);
                }
                else {
                    if (selectedPosition == position) {
                        holder.radio.setChecked(true);
                        holder.itemBody.dispatchSetActivated(true);
                    } else {
                        holder.radio.setChecked(false);
                        holder.itemBody.dispatchSetActivated(false);
                    }
                }
            } else {
                holder.radio.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public StaffItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        // Both layouts use the same holder type. The footer layout is handled through the holder's
        // nullable fields.
        if (viewType == 626833) {
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_staff_info2, parent, false);
        } else {
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_footer_288, parent, false);
        }
        return new StaffItemViewHolder(itemView, clickListener);
    }


    public static class StaffItemViewHolder extends RecyclerView.ViewHolder {

        @Nullable
        @BindView(R.id.item_body)
        ConstraintLayout itemBody;
        @Nullable
        @BindView(R.id.radio)
        RadioButton radio;
        @Nullable
        @BindView(R.id.iv_profile)
        IProfileView profileImage;
        @Nullable
        @BindView(R.id.tx_name)
        TextView name;
        @Nullable
        @BindView(R.id.tx_place)
        TextView place;

        public StaffItemViewHolder(View itemView, View.OnClickListener clickListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The click listener is attached only when the inflated layout has an item body.
            if (itemBody != null) {
                itemBody.setOnClickListener(clickListener);
            }
        }
    }

}
