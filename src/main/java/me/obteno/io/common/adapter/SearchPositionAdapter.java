/*
 * Shows FilterData rows as header rows and item rows that share a category number, and keeps their
 * checked flags in step. onCreateViewHolder picks the layout and holder from getItemViewType.
 * onBindViewHolder copies the name, checked state and logo into the views and stores the row
 * position in the body's tag, and the tap listeners read that tag back to find the FilterData they
 * change. After each tap's own check handling, the optional listener given to the constructor is
 * called with the tapped body view.
 */
package me.obteno.io.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import logging.Logger;
import me.obteno.io.cps.R;
import me.obteno.io.placeinfo.data.FilterData;

import app.image.ImageUtils;

import vl.BaseViewHolder;

import listadapter.BaseListAdapter;

public class SearchPositionAdapter extends BaseListAdapter<FilterData, BaseViewHolder> {
    /**
     * Runs after the built-in check handling of every header and item tap; it may be null, and
     * both holders check for that.
     */
    public View.OnClickListener clickListener;

    /**
     * Starts with an empty list; context and items are fields of the base adapter, not of this
     * class.
     */
    public SearchPositionAdapter(Context context1, View.OnClickListener listener) {
        context = context1;
        clickListener = listener;
        items = new ArrayList<>();
    }

    /**
     * Rows are replaced only when the new list has content; a null or empty list keeps the current
     * rows, yet a refresh is still requested. The adapter keeps its own list but shares the
     * FilterData objects with the caller.
     */
    public void replaceData(ArrayList<FilterData> listData) {
        Logger.log("####", "addData " + (listData != null));
        if (listData != null && !listData.isEmpty()) {
            this.items.clear();
            this.items.addAll(listData);
            Logger.log("####", "addData " + this.items.size());
        }
        this.notifyDataSetChanged();

    }
    /**
     * Returns null instead of throwing for any position outside 0 to size-1.
     */
    public FilterData getItem(int position){
        return position > -1 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, int position) {
        FilterData data = getItem(position);
        if (data == null) {
            return;
        }
        // Any holder that is not a header is cast to an item holder, matching the only two types
        // onCreateViewHolder creates.
        if (viewHolder instanceof HeaderViewHolder) {
            HeaderViewHolder header = (HeaderViewHolder) viewHolder;
            // This tag is the position the tap listeners read to find their FilterData, so it is
            // rewritten on every bind to match the row now shown.
            header.body.setTag(position);
            header.title.setText(data.getName());
            header.title.setActivated(data.isChecked());
            header.check.setChecked(data.isChecked());

        } else {
            ListItemViewHolder holder = (ListItemViewHolder) viewHolder;
            holder.body.setTag(position);
            holder.title.setText(data.getName());
            holder.title.setActivated(data.isChecked());
            holder.line.setActivated(data.isChecked());
            holder.check.setChecked(data.isChecked());
            // Visibility is set in both branches, so a holder bound earlier to a row without a
            // logo doesn't stay hidden when it shows a row with one.
            if (!TextUtils.isEmpty(data.getLogo())) {
                holder.icon.setVisibility(View.VISIBLE);
                ImageUtils.loadImage(context, data.getLogo(), holder.icon);
            } else {
                holder.icon.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        View view;
        // 626689 is the view type of category header rows
        if (viewType == 626689) {
            // The view is inflated with the parent for its layout params but not attached, leaving
            // attachment to the list.
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_multi_select_filter_header,
                    parent,
                    false);
            holder = this.new HeaderViewHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_select_filter,
                    parent,
                    false);
            // Every other view type, including the base adapter's default, gets an item holder
            // that forwards taps to clickListener.
            holder = this.new ListItemViewHolder(view, clickListener);
        }
        return holder;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        FilterData item = items.get(position);
        // A header FilterData reports the header view type; everything else, including a null
        // element, uses the base type and becomes an item row.
        return item != null && item.isHeader() ? 626689 : super.getItemViewType(position);
    }

    /**
     * Holder for a selectable row; its tap handler also keeps the category header's checked flag
     * consistent with the items of that category.
     */
    public class ListItemViewHolder extends BaseViewHolder {
        @BindView(R.id.item_body)
        ConstraintLayout body;
        @BindView(R.id.tx_name)
        TextView title;
        @BindView(R.id.check)
        CheckBox check;
        @BindView(R.id.under_line)
        View line;
        @BindView(com.bumptech.glide.R.id.icon)
        ImageView icon;

        public ListItemViewHolder(View view, View.OnClickListener clickListener) {
            super(view);
            ButterKnife.bind(this, view);
            body.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // The position comes from the tag set in onBindViewHolder, so it reflects this
                    // holder's most recent bind.
                    final int position = (Integer) view.getTag();
                    // The new state is read from the checkbox, and this row's views are updated
                    // directly here; no notify call is made for the tapped row itself.
                    final boolean newCheckState = !check.isChecked();
                    check.setChecked(newCheckState);
                    title.setActivated(newCheckState);
                    line.setActivated(newCheckState);
                    final FilterData data = items.get(position);
                    data.setChecked(newCheckState);
                    // Only rows before the tapped one are searched, so a header is found only if
                    // it precedes its items. The first checked header of the same category is
                    // cleared, and only that row is redrawn.
                    if (!newCheckState) {
                        // unchecking an item also unchecks its category header
                        for (int i = 0; i < position; ++i) {
                            FilterData prevItem = items.get(i);
                            if (data.getCategory() == prevItem.getCategory() && prevItem.isHeader() && prevItem.isChecked()) {
                                prevItem.setChecked(false);
                                notifyItemChanged(i);
                                break;
                            }
                        }
                    } else {
                        // check the category header once every item of the category is checked
                        int c = 0;
                        // The scan covers the whole list. A header of the category sets parent and
                        // parentPos, with the last one winning, and the first unchecked non-header
                        // row of the category stops the scan with allChecked false. Example: for
                        // [header cat 1, A cat 1 checked, B cat 1 unchecked], tapping B checks it,
                        // the scan sets parent to index 0 and finds no unchecked row, so the
                        // header is checked and row 0 is notified.
                        FilterData parent = null;
                        int parentPos = 0;
                        boolean allChecked = true;
                        while (true) {
                            if (c >= items.size()) {
                                break;
                            }
                            FilterData item = items.get(c);
                            if (data.getCategory() == item.getCategory() && item.isHeader()) {
                                parentPos = c;
                                parent = item;
                            } else if (data.getCategory() == item.getCategory() && !item.isChecked()) {
                                allChecked = false;
                                break;
                            }
                            ++c;
                        }
                        // The header is changed and redrawn only when one was found and it was not
                        // already checked.
                        if (allChecked && (parent != null) && !parent.isChecked()) {
                            parent.setChecked(true);
                            notifyItemChanged(parentPos);
                        }
                    }
                    // The outer listener runs after the data is updated, so it sees the new
                    // checked flags.
                    if (clickListener != null) {
                        clickListener.onClick(view);
                    }
                }
            });
        }
    }

    /**
     * Holder for a category header row; tapping it checks or unchecks its whole category.
     */
    public class HeaderViewHolder extends BaseViewHolder {
        @BindView(R.id.item_body)
        ConstraintLayout body;
        @BindView(R.id.tx_name)
        TextView title;
        @BindView(R.id.check)
        CheckBox check;

        public HeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            body.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    final int position = (Integer) view.getTag();
                    final FilterData data = items.get(position);
                    final int category = data.getCategory();
                    // Unlike the item holder, the new state is taken from the data rather than
                    // from the checkbox.
                    final boolean newCheckState = !data.isChecked();
                    // The loop starts at the header's own position, so the header is updated as
                    // well, while category rows placed before the header are left alone. Example:
                    // a header at 2 for category 5, with unchecked items at 3 and 4, sets rows 2,
                    // 3 and 4 checked.
                    int i = position;
                    final int j = items.size();
                    // apply the header's new state to every following item of its category
                    for (; i < j; ++i) {
                        FilterData item = items.get(i);
                        if (item.getCategory() == category) {
                            item.setChecked(newCheckState);
                        }
                    }
                    // Several rows may change, so the whole list is refreshed; this also redraws
                    // the header with its new state.
                    notifyDataSetChanged();
                    if (clickListener != null) {
                        clickListener.onClick(view);
                    }
                }
            });
        }
    }


}
