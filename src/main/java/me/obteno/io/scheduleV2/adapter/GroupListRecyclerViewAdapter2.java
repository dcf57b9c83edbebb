/*
 * Shows a list of groups followed by one footer row, selecting a single group by radio or several
 * by checkbox. In tree mode each group's DEPTH picks an indented layout, and an arrow expands or
 * collapses its descendants. A descendant is a later item with a greater DEPTH whose GROUP_DEPTH
 * contains the parent's GROUP_ID. Expand and collapse are sent as payload tokens, so only
 * visibility and height change. Selection lives in selectedPosition for single select and in each
 * item's isSelected for multi select, and groups whose IS_MANAGED flag is not in use cannot be
 * selected.
 */
package me.obteno.io.scheduleV2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import common.FlagsKt;

import me.obteno.io.cps.R;
import me.obteno.io.net.data.GroupData;

import listadapter.BaseListAdapter;

public class GroupListRecyclerViewAdapter2 extends BaseListAdapter<GroupData, GroupListRecyclerViewAdapter2.GroupViewHolder> implements View.OnClickListener {

    /**
     * The same holder also wraps the footer layout, and any field whose view a layout lacks stays
     * null.
     */
    public static class GroupViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_body) @Nullable ConstraintLayout itemBody;

        @BindView(R.id.tx_name) @Nullable TextView name;

        @BindView(R.id.btn_arrow) @Nullable ImageView btnArrow;

        @BindView(R.id.radio) @Nullable RadioButton btnRadio;

        @BindView(R.id.check) @Nullable CheckBox btnCheck;


        public GroupViewHolder(View itemView, GroupListRecyclerViewAdapter2 adapter) {
            super(itemView);

            ButterKnife.bind(this, itemView);
            // The body click goes to the outer listener and the arrow click goes to this adapter's
            // onClick. The arrow starts activated, which onClick treats as expanded.
            if (itemBody != null) {
                itemBody.setOnClickListener(adapter.clickListener);
                btnArrow.setOnClickListener(adapter);
                btnArrow.setActivated(true); 
            }
        }
    }

    /**
     * Set on every row body; the body's tag holds the adapter position.
     */
    public View.OnClickListener clickListener;
  
    public GroupListRecyclerViewAdapter2(Context context, View.OnClickListener clickListener, ArrayList<GroupData> groups) {
        this.context = context;
        this.clickListener = clickListener;
        this.items = groups;
        // Height restored to rows that become visible again; hidden rows get a height of 0.
        itemHeight = context.getResources().getDimensionPixelSize(R.dimen.list_group_item_size);
    }

    @Override
    public int getItemCount() {
        // One extra row for the footer: e.g. 3 groups give a count of 4, and position 3 is the
        // footer.
        return items.size() + 1;
    }

    @Override
    public long getItemId(int i) {
        // Positions outside the items list, the footer included, map to -1, which getItem turns
        // into null.
        if (i == -1 || i < 0 || i >= items.size()) {
            return -1;
        }

        return i;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer check comes first. In tree mode DEPTH 0 falls through to the plain type, 1 to
        // 4 each get their own type, and every other depth shares the depth-5 type; e.g. DEPTH 7
        // uses the depth-5 layout.
        if (position == getItemCount()-1) {
            return 626688;
        }
        if (treeMode) {
            GroupData data = getItem(position);
            if (data != null) {
                switch (data.DEPTH) {
                    case 0 : break;
                    case 1 : return 626834;
                    case 2 : return 626835;
                    case 3 : return 626836;
                    case 4 : return 626837;
                    default: return 626838;
                }
            }
        }
        return 626833;
    }

    @Override
    public GroupListRecyclerViewAdapter2.GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        switch (viewType) {
            case 626688:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_footer_288, parent, false);
                break;
            case 626833:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_group2, parent, false);
                break;

            case 626834:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_group2_depth_1, parent, false);
                break;

            case 626835:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_group2_depth_2, parent, false);
                break;

            case 626836:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_group2_depth_3, parent, false);
                break;
            case 626837:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_group2_depth_4, parent, false);
                break;
            case 626838:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_group2_depth_5, parent, false);
                break;
        }

        return new GroupViewHolder(view, this);
    }

    @Override
    public void onBindViewHolder(GroupViewHolder holder, int position) {
        // The footer and any out-of-range position yield null data and are left unbound.
        GroupData data = getItem(position);
        if (data != null) {
            holder.itemBody.setTag(position);
            holder.btnArrow.setTag(position);
            holder.name.setText(data.GROUP_NAME);
            holder.name.setEnabled(FlagsKt.isUseFlag(data.IS_MANAGED));

            // 선택방식 표시 설정
            if (multiSelect) {
                // Multi select shows the checkbox from the item's isSelected; single select shows
                // the radio checked only at selectedPosition. INVISIBLE rather than GONE keeps the
                // hidden control's space.
                holder.btnCheck.setVisibility(View.VISIBLE);
                holder.btnRadio.setVisibility(View.INVISIBLE);

                holder.btnCheck.setChecked(data.isSelected);
                updateItemActivated(holder, data.isSelected);
            } else {
                holder.btnCheck.setVisibility(View.INVISIBLE);
                holder.btnRadio.setVisibility(View.VISIBLE);

                holder.btnRadio.setChecked(selectedPosition == position);
                updateItemActivated(holder, selectedPosition == position);
            }
            if (treeMode) {
                // The arrow appears only for groups with children, and its state comes from the
                // first descendant's isOpen.
                holder.btnArrow.setVisibility(data.hasChild() ? View.VISIBLE : View.GONE);
                if (data.hasChild()) {
                    boolean expanded = isExpanded(data, position);
                    holder.btnArrow.setActivated(expanded);
                    holder.btnArrow.setImageResource(expanded ? R.drawable.ic_s_more : R.drawable.ic_s_list_close);
                }
                // Collapsed rows are hidden and given zero height so they take no space in the
                // list.
                if (data.isOpen) {
                    holder.itemView.setVisibility(View.VISIBLE);
                    holder.itemView.getLayoutParams().height = itemHeight;
                } else {
                    holder.itemView.setVisibility(View.GONE);
                    holder.itemView.getLayoutParams().height = 0;
                }
            } else {
                holder.btnArrow.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Plain objects, so equals in the partial bind matches only these same instances.
     */
    public Object collapseToken = new Object();
    public Object expandToken = new Object();
    public int itemHeight = 0;

    @Override
    public void onBindViewHolder(GroupViewHolder holder, int position, List<Object> payloads) {
        // Only the first payload is checked. A matching token changes just visibility and height
        // and skips the full bind, so text and selection stay as they were; any other payload goes
        // to the superclass.
        if (!payloads.isEmpty()) {
            if (payloads.get(0).equals(expandToken)) { // expand
                holder.itemView.setVisibility(View.VISIBLE);
                holder.itemView.getLayoutParams().height = itemHeight;
                return;
            }
            if (payloads.get(0).equals(collapseToken)) { // collapse
                holder.itemView.setVisibility(View.GONE);
                holder.itemView.getLayoutParams().height = 0;
                return;
            }
        }
        super.onBindViewHolder(holder, position, payloads);
    }

    /**
     * -1 means no group is selected in single-select mode.
     */
    public int selectedPosition = -1;
    /**
     * The setters for these flags do not notify, so rows already shown keep the old mode until
     * they are rebound.
     */
    public boolean treeMode = false;
    public boolean multiSelect = false;
    public boolean selectChildren = false;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // 하위 목록 보이기, 가리기
            case R.id.btn_arrow:
                // The tag holds the position set during bind, and the new state is the opposite of
                // the arrow's activated state. Descendants are walked from the end back to just
                // after the parent, each getting isOpen set to the new state and a row update with
                // the matching token; e.g. collapsing a group at 2 with children at 3 and 4 closes
                // both and sends collapseToken to 4, then 3.
                final int position = (int) v.getTag();
                GroupData data = getItem(position);
                boolean isArrowActivated = !v.isActivated(); // 쉐브론 화살표 처리
                if (data != null) {
                    boolean isNotified = false;
                    for (int i = items.size() - 1; i > position; i--) {
                        GroupData child = items.get(i);
                        if (child.DEPTH > data.DEPTH && child.GROUP_DEPTH.contains(data.GROUP_ID)) {
                            child.isOpen = isArrowActivated; // 쉐브론 화살표 처리
                            if (isArrowActivated) {
                                notifyItemChanged(i, expandToken);
                            } else {
                                notifyItemChanged(i, collapseToken);
                            }
                            isNotified = true;
                        }
                    }
                    // 쉐브론 화살표 처리
                    ImageView btnArrow = (ImageView) v;
                    // The arrow changes only if a descendant was found, so a group without
                    // children keeps its state.
                    if (isNotified) {
                        btnArrow.setActivated(isArrowActivated);
                        if (isArrowActivated) {
                            btnArrow.setImageResource(R.drawable.ic_s_more);
                        } else {
                            btnArrow.setImageResource(R.drawable.ic_s_list_close);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Goes through getItemId so out-of-range positions, including the footer and -1, return null
     * instead of throwing.
     */
    public GroupData getItem(int position) {
        long id = getItemId(position);
        if (id == -1) {
            return null;
        }
        return items.get((int) id);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Takes the first descendant after the group as standing for the whole subtree; a group with
     * no descendant counts as expanded.
     */
    private boolean isExpanded(GroupData data, int position) {
        for (int i = position + 1; i < items.size(); i++) {
            GroupData child = items.get(i);
            if (child.DEPTH > data.DEPTH && child.GROUP_DEPTH.contains(data.GROUP_ID)) {
                return child.isOpen;
            }
        }
        return true;
    }

    /**
     * Null items and unmanaged groups are ignored. Multi select toggles the item and, with
     * selectChildren, copies the new state to every descendant, then refreshes the whole list
     * once. Single select moves selectedPosition and rebinds the old and new rows; e.g. choosing 4
     * after 2 rebinds rows 2 and 4.
     */
    public void onItemSelected(int position) {
        GroupData data = getItem(position);
        if (data != null && FlagsKt.isUseFlag(data.IS_MANAGED)) { // 관리대상이 아닌 것은 선택 할 수 없게
            if (multiSelect) {
                data.isSelected = !data.isSelected;
                notifyItemChanged(position);

                if (selectChildren) {
                    // 하위도 체크 처리
                    for (int i = items.size() - 1; i > position; i--) {
                        GroupData child = items.get(i);
                        if (child.DEPTH > data.DEPTH && child.GROUP_DEPTH.contains(data.GROUP_ID)) {
                            if (child.isSelected != data.isSelected) {
                                child.isSelected = data.isSelected;
                            }
                        }
                    }
                    notifyDataSetChanged(); // 한번에 호출한다.
                }
            } else {
                int beforePosition = selectedPosition;
                selectedPosition = position;
                notifyItemChanged(beforePosition);
                notifyItemChanged(selectedPosition);
            }
        }
    }

    public final void updateItemActivated(GroupViewHolder holder, boolean activated) {
        holder.itemBody.setActivated(activated);
    }

    public void setTreeMode(boolean treeMode) {
        this.treeMode = treeMode;
    }

    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    public void setSelectChildren(boolean selectChildren) {this.selectChildren = selectChildren;}

    /**
     * True only in multi-select mode when every managed group is selected. Unmanaged groups are
     * not counted, so with no managed groups the result is true.
     */
    public boolean isAllSelected() {
        boolean allChecked = false;
        if (multiSelect) {
            allChecked = true;
            for (int i = 0; i < items.size(); i++) {
                GroupData data = items.get(i);
                if (FlagsKt.isUseFlag(data.IS_MANAGED)) {
                    allChecked = allChecked & data.isSelected;
                }
            }
        }
        return (allChecked & true);
    }

    /**
     * Sets every managed group to the given state and updates each of those rows; does nothing
     * outside multi-select mode.
     */
    public void selectAll(boolean selectOrUnselect) {
        if (multiSelect) {
            GroupData data;
            for (int i = 0; i < items.size(); i++) {
                data = items.get(i);

                if (FlagsKt.isUseFlag(data.IS_MANAGED)) { // 관리대상이 아닌 것은 선택 할 수 없게
                    data.isSelected = selectOrUnselect;
                    notifyItemChanged(i);
                }
            }
        }
    }
}
