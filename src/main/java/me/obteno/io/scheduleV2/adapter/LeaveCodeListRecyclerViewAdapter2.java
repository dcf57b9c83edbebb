/*
 * Shows leave codes as single-choice rows followed by one footer row. The row at selectedPosition
 * is marked with a checked radio and an activated body. Row clicks go to an outer listener, with
 * the position stored in the body's tag. setSelectedPosition moves the mark and rebinds the old
 * and new rows, and positions past the codes, the footer included, give no item and stay unbound.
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

import logging.Logger;
import me.obteno.io.cps.R;
import me.obteno.io.net.data.CodeData;

import listadapter.BaseListAdapter;

public class LeaveCodeListRecyclerViewAdapter2 extends BaseListAdapter<CodeData, LeaveCodeListRecyclerViewAdapter2.GroupViewHolder> {

    /**
     * The same holder wraps the footer; only a layout with an item body gets the click listener.
     */
    public static class GroupViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_body) @Nullable ConstraintLayout itemBody;
        @BindView(R.id.radio) @Nullable     RadioButton radio;
        @BindView(R.id.under_line) @Nullable           View line;
        @BindView(R.id.tx_name) @Nullable        TextView name;

        public GroupViewHolder(View itemView, View.OnClickListener clickListener) {
            super(itemView);

            ButterKnife.bind(this, itemView);
            if (itemBody != null) {
                itemBody.setOnClickListener(clickListener);
            }
        }
    }

    public View.OnClickListener clickListener;

    public LeaveCodeListRecyclerViewAdapter2(Context context, View.OnClickListener clickListener, ArrayList<CodeData> groups) {
        this.context = context;
        this.clickListener = clickListener;
        this.items = groups;
    }

    /**
     * Starts at 0, so the first code is marked before any choice is made.
     */
    public int selectedPosition = 0;

    /**
     * E.g. moving from 0 to 3 rebinds rows 0 and 3, so only row 3 shows as checked.
     */
    public void setSelectedPosition(int selectedPosition) {
        int beforePosition = this.selectedPosition;
        this.selectedPosition = selectedPosition;
        notifyItemChanged(beforePosition);
        notifyItemChanged(this.selectedPosition);
    }

    @Override
    public int getItemCount() {
        // One extra row for the footer: e.g. 5 codes give a count of 6.
        return items.size() + 1;
    }

    @Override
    public long getItemId(int i) {
        if (i == -1 || i < 0 || i >= items.size()) {
            return -1;
        }

        return i;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == getItemCount()-1) {
            return 626688;
        }
        return 626833;
    }

    @Override
    public void addData(Collection<? extends CodeData> codeDataList) {
        super.addData(codeDataList);
        Logger.log("####", "addData " + (codeDataList != null));
        if (codeDataList != null && !codeDataList.isEmpty()) {
            items.addAll(codeDataList);
            notifyDataSetChanged();
            Logger.log("####", "addData " + items.size());
        }
    }

    public CodeData getItem(int position) {
        long id = getItemId(position);
        if (id == -1) {
            return null;
        }
        return items.get((int) id);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public LeaveCodeListRecyclerViewAdapter2.GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // Any type other than the code type, which only the footer position gets, inflates the
        // footer layout.
        switch (viewType) {
            case 626833:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_code, parent, false);
                break;
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_footer_288, parent, false);
                break;
        }
        return new GroupViewHolder(view, clickListener);
    }

    @Override
    public void onBindViewHolder(GroupViewHolder holder, int position) {
        CodeData data = getItem(position);
        if (data != null) {
            holder.itemBody.setTag(position);
            holder.name.setText(data.CODE_NAME);
            // 선택방식 표시 설정
            if (selectedPosition == position) {
                holder.radio.setChecked(true);
                // dispatchSetActivated applies the activated state to the body's child views.
                holder.itemBody.dispatchSetActivated(true);
            } else {
                holder.radio.setChecked(false);
                holder.itemBody.dispatchSetActivated(false);
            }
        }
    }
}
