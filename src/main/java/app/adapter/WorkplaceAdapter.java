/*
 * Lists WorkplaceLegacy entries in a RecyclerView, each with a label, an optional address, a radio
 * selection, a user tag and a distance, followed by one footer row that binds nothing. Selection
 * works in two ways: multi-select rows mirror each item's isSelected flag, and otherwise only the
 * row at selectedPosition is checked. That index is -1 for none and is reset by clear. showUserTag
 * and showDistance decide whether binding touches those views at all. updateWifiCount patches one
 * stored item in place by id and redraws just that row, while addData appends and redraws the
 * whole list.
 */
package app.adapter;


import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.text.AppUtils;

import listadapter.BaseListAdapter;

import java.util.ArrayList;
import java.util.Collection;

import me.obteno.io.architecture.ext.WorkplaceLegacyExtensionsKt;
import me.obteno.io.shared.workplace.WorkplaceLegacy;
import me.obteno.io.cps.R;

public class WorkplaceAdapter extends BaseListAdapter {
    public View.OnClickListener clickListener;
    public int selectedPosition = -1;

    public boolean showUserTag = true;
    public boolean showDistance = false;

    public boolean multiSelectMode = false;

    public WorkplaceAdapter(Context context, View.OnClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
        this.items = new ArrayList<>();
    }

    /**
     * Scans for the first item whose WORKPLACE_ID equals the given one, copies only its wifiCount,
     * and redraws that row; with no match, nothing changes.
     */
    public void updateWifiCount(WorkplaceLegacy inWorkplace) {
        for(int i = 0 ; i < this.items.size() ; i++) {
            WorkplaceLegacy workplace = (WorkplaceLegacy) this.items.get(i);
            if(workplace.WORKPLACE_ID.equals(inWorkplace.WORKPLACE_ID)) {
                workplace.wifiCount = inWorkplace.wifiCount;
                this.notifyItemChanged(i);
                break;
            }
        }
    }

    public void setMultiSelectMode(boolean multiSelectMode) {
        this.multiSelectMode = multiSelectMode;
    }

    public void setSelectedPosition(final int position) {
        selectPosition(position, true);
    }

    /**
     * Redraws the previous row, unless none was selected, and the new one; with useNotify false,
     * only the stored index changes.
     */
    public void selectPosition(final int position, final boolean useNotify) {
        int preSelectedPosition = selectedPosition;
        selectedPosition = position;

        if(useNotify) {
            if(preSelectedPosition != -1) {
                notifyItemChanged(preSelectedPosition);
            }
            notifyItemChanged(selectedPosition);
        }
    }

    public void setShowDistance(boolean showDistance) {
        this.showDistance = showDistance;
    }

    public void setShowUserTag(boolean showUserTag) {
        this.showUserTag = showUserTag;
    }

    @Override
    public void clear() {
        // Reset before clearing, so an old index can't mark a row in later data as selected.
        this.selectedPosition = -1;
        super.clear();
    }

    public int getItemCount() {
        return items.size() + 1;
    }

    /**
     * Positions outside the data range, including the footer at items.size(), become -1, which
     * getItem turns into null.
     */
    public long getItemId(final int position) {
        if (position < 0 || position >= this.items.size()) {
            return -1L;
        } else {
            return position;
        }
    }

    // The last position is an extra footer row after the data items.
    public int getItemViewType(final int position) {
        return position == this.getItemCount() - 1 ? 626688 : 626833;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        this.bindItemView((WorkplaceViewHolder)holder, position);
    }

    public void addData(final Collection newItems) {
        super.addData(newItems);
        // Non-empty input is appended and the whole list redrawn, even when rows already existed.
        if (newItems != null && !newItems.isEmpty()) {
            this.items.addAll(newItems);
            this.notifyDataSetChanged();
        }
    }

    public WorkplaceLegacy getItem(int position) {
        position = (int)this.getItemId(position);
        return position == -1 ? null : (WorkplaceLegacy) this.items.get(position);
    }

    public int getSelectedPosition() {
        return this.selectedPosition;
    }

    public void bindItemView(WorkplaceViewHolder holder, int position) {
        // Null for the footer position, so nothing below runs for the footer row.
        final WorkplaceLegacy workplace = this.getItem(position);
        if(workplace != null) {
            holder.itemLayout.setTag(position);
            holder.nameText.setText(WorkplaceLegacyExtensionsKt.workplaceLabel(workplace));

            String address = workplace.getFullAddress();
            // TextUtils.isEmpty covers both null and empty strings, so either one hides the
            // address view.
            if(TextUtils.isEmpty(address)) {
                holder.addressText.setVisibility(View.GONE);
            } else {
                holder.addressText.setVisibility(View.VISIBLE);
                holder.addressText.setText(address);
            }

            // In multi-select mode, selectedPosition is ignored and each row shows its item's own
            // isSelected flag.
            if(this.multiSelectMode) {
                holder.radioButton.setChecked(workplace.isSelected);
                holder.itemLayout.dispatchSetActivated(workplace.isSelected);
            } else {
                if (this.selectedPosition == position) {
                    holder.radioButton.setChecked(true);
                    holder.itemLayout.dispatchSetActivated(true);
                } else {
                    holder.radioButton.setChecked(false);
                    holder.itemLayout.dispatchSetActivated(false);
                }
            }

            // When showUserTag is false, the tag's visibility isn't touched, so it stays as the
            // layout or an earlier bind left it.
            if(showUserTag) {
                if (AppUtils.isOne(workplace.IS_USER_WORKPLACE)) {
                    holder.userTag.setVisibility(View.VISIBLE);
                } else {
                    holder.userTag.setVisibility(View.GONE);
                }
            }

            if(showDistance) {
                // Distance is only ever made visible here; with showDistance false, the view keeps
                // whatever visibility it had.
                if(holder.distanceText.getVisibility() == View.GONE) {
                    holder.distanceText.setVisibility(View.VISIBLE);
                }

                AppUtils.setDistanceText(holder.distanceText, workplace.DISTANCE);
            }
        }
    }

    public WorkplaceViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View itemView;
        // View type 626833 gets the workplace row layout; the last position's type gets the footer
        // layout.
        if (viewType == 626833) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_workplace, parent, false);

        } else {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_footer, parent, false);
        }

        return new WorkplaceViewHolder(itemView, this.clickListener);
    }

    public static class WorkplaceViewHolder extends RecyclerView.ViewHolder {
        public RadioButton radioButton;
        public TextView userTag;
        public TextView nameText;
        public TextView addressText;
        public TextView distanceText;
        public ConstraintLayout itemLayout;

        public WorkplaceViewHolder(final View itemView, final View.OnClickListener clickListener) {
            super(itemView);
            this.bindViews(itemView);

            // If the inflated layout has no item_layout view, findViewById gave null and no click
            // listener is attached.
            if (this.itemLayout != null) {
                this.itemLayout.setOnClickListener(clickListener);
            }

        }

        public void bindViews(final View itemView) {
            this.radioButton = (RadioButton)itemView.findViewById(R.id.radio_button);
            this.userTag = (TextView)itemView.findViewById(R.id.user_tag);
            this.nameText = (TextView)itemView.findViewById(R.id.name_text);
            this.addressText = (TextView)itemView.findViewById(R.id.address_text);
            this.distanceText = (TextView)itemView.findViewById(R.id.distance_text);
            this.itemLayout = (ConstraintLayout)itemView.findViewById(R.id.item_layout);
        }
    }
}
