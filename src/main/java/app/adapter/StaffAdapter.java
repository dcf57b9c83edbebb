/*
 * Shows StaffLegacy entries in a RecyclerView, each with a name, a place and a badged profile
 * image, and ends with one footer row that binds nothing. Rows carry a radio button only when
 * showRadio is set. In multi-select mode each row mirrors the item's own isSelected flag;
 * otherwise only the row at selectedPosition is checked. selectedPosition starts at -1 for no
 * selection and is reset by clear. Appended data is inserted after the existing rows, and one
 * shared click listener receives each row's layout, tagged with its position.
 */
package app.adapter;


import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import listadapter.BaseListAdapter;

import java.util.ArrayList;
import java.util.Collection;

import me.obteno.io.net.data.StaffLegacy;
import me.obteno.io.scheduleV2.view.IProfileView;
import me.obteno.io.cps.R;

public class StaffAdapter extends BaseListAdapter {
    public View.OnClickListener clickListener;
    /**
     * -1 means no row is selected; selectPosition skips notifying it as a previous row.
     */
    public int selectedPosition = -1;

    public boolean showRadio = false;

    /**
     * When true, the checked state comes from each item's isSelected field, and selectedPosition
     * is ignored during binding.
     */
    public boolean multiSelectMode = false;

    public StaffAdapter(Context context, View.OnClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
        this.items = new ArrayList<>();
    }

    public void setMultiSelectMode(boolean multiSelectMode) {
        this.multiSelectMode = multiSelectMode;
    }

    public void setSelectedPosition(final int position) {
        selectPosition(position, true);
    }

    /**
     * With useNotify false, only the stored index changes, and no row is redrawn until something
     * else rebinds it; for example, going from -1 to 3 with notify redraws only row 3.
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

    public void setShowRadio(boolean showRadio) {
        this.showRadio = showRadio;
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
        this.bindItemView((StaffViewHolder)holder, position);
    }

    /**
     * For an empty list the whole set is redrawn; otherwise the appended range is inserted, e.g.
     * 10 existing plus 5 new inserts positions 10 to 14.
     */
    public void addData(final Collection newItems) {
        super.addData(newItems);
        if (newItems != null && !newItems.isEmpty()) {
            // Taken before addAll, so it is the index of the first new item.
            int start = items.size();
            this.items.addAll(newItems);
            if (start == 0) {
                this.notifyDataSetChanged();
            } else {
                notifyItemRangeInserted(start, newItems.size());
            }
        }
    }

    public StaffLegacy getItem(int position) {
        position = (int)this.getItemId(position);
        return position == -1 ? null : (StaffLegacy) this.items.get(position);
    }

    public int getSelectedPosition() {
        return this.selectedPosition;
    }

    public void bindItemView(StaffViewHolder holder, int position) {
        // Null for the footer position, so the footer row is skipped entirely.
        final StaffLegacy staff = this.getItem(position);

        if(staff != null) {
            holder.itemLayout.setTag(position);
            holder.nameText.setText(staff.Name);
            holder.placeText.setText(staff.Place);

            holder.profileView.setImageWithBadge(staff.ProfileImage, staff.IS_LEADER);

            // With showRadio off, the radio is hidden and the checked and activated states are
            // left as they were.
            if(this.showRadio) {
                holder.radioButton.setVisibility(View.VISIBLE);

                if(this.multiSelectMode) {
                    holder.radioButton.setChecked(staff.isSelected);
                    holder.itemLayout.dispatchSetActivated(staff.isSelected);
                } else {
                    if (this.selectedPosition == position) {
                        holder.radioButton.setChecked(true);
                        holder.itemLayout.dispatchSetActivated(true);
                    } else {
                        holder.radioButton.setChecked(false);
                        holder.itemLayout.dispatchSetActivated(false);
                    }
                }
            } else {
                holder.radioButton.setVisibility(View.GONE);
            }
        }
    }

    public StaffViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View itemView;
        // View type 626833 gets the staff row layout; the last position's type gets the footer
        // layout.
        if (viewType == 626833) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_staff, parent, false);

        } else {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_footer, parent, false);
        }

        return new StaffViewHolder(itemView, this.clickListener);
    }

    public static class StaffViewHolder extends RecyclerView.ViewHolder {
        public RadioButton radioButton;
        public IProfileView profileView;
        public TextView nameText;
        public TextView placeText;
        public ConstraintLayout itemLayout;

        public StaffViewHolder(final View itemView, final View.OnClickListener clickListener) {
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
            this.profileView = (IProfileView)itemView.findViewById(R.id.profile_view);
            this.nameText = (TextView)itemView.findViewById(R.id.name_text);
            this.placeText = (TextView)itemView.findViewById(R.id.place_text);
            this.itemLayout = (ConstraintLayout)itemView.findViewById(R.id.item_layout);
        }
    }
}
