/*
 * Shows a filter's value label and count, and lets the user pick one option from a dialog. Options
 * come from a string-array resource at inflation, or from group names through setOptions, and
 * filterIndex indexes into them. Tapping filterButton opens the picker. A different choice goes
 * through updateFilter, which rewrites the label and notifies the listener. Every method that
 * writes the label reads options[filterIndex], so the index must stay within the current options
 * array.
 */
package me.obteno.io.custom.view;

import app.di.ResourceIds2;
import logging.Logger;
import app.resources2.ArrayIds;
import app.resources2.StyleableIds;
import app.ui.dialog.GroupSelectDialog;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.util.ArrayList;

import me.obteno.io.net.data.GroupData;
import me.obteno.io.cps.R;

public class IOStaffFilter extends LinearLayout {
    public OnFilterChangedListener listener;
    public LinearLayout filterButton;
    public LinearLayout contentLayout;

    public TextView countView;
    public TextView titleView;
    public TextView valueView;

    /**
     * Starts at 0, the first option. setOptions does not reset it, so after switching to a shorter
     * list callers must bring it back within range.
     */
    public int filterIndex = 0;
    public String[] options;

    public IOStaffFilter(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public final void initViews(Context context, AttributeSet attrs) {
        // A layout given through the attribute must still contain the five ids looked up below,
        // because their views are used without null checks.
        int layoutId = R.layout.staffFilter;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IOStaffFilter);
            if (a != null) {
                layoutId = a.getResourceId(R.styleable.IOStaffFilter_layout, layoutId);
                a.recycle();
            }
        }

        View view = LayoutInflater.from(context).inflate(layoutId, this);

        this.contentLayout = view.findViewById(R.id.filterContainer);
        this.filterButton = view.findViewById(R.id.filterButton);
        this.countView = view.findViewById(R.id.filterCount);
        this.titleView = view.findViewById(R.id.filterTitle);
        this.valueView = view.findViewById(R.id.filterValue);

        // These default options make the picker and the label work before any setOptions call.
        setOptionsFromRes(R.array.staffFilters);

        this.filterButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                IOStaffFilter.this.showPicker();
            }
        });
    }

    public IOStaffFilter setOptionsFromRes(int resId) {
        this.options = getContext().getResources().getStringArray(resId);
        return IOStaffFilter.this;
    }

    /**
     * A null list keeps the previous options. Otherwise each group's GROUP_NAME fills one slot in
     * order; for example, three groups give entries 0 to 2.
     */
    public IOStaffFilter setOptions(ArrayList<GroupData> groups) {
        if (groups != null) {
            this.options = new String[groups.size()];

            for (int index = 0; index < groups.size(); index++) {
                GroupData group = (GroupData) groups.get(index);
                this.options[index] = group.GROUP_NAME;
            }
        }
        return IOStaffFilter.this;
    }

    public IOStaffFilter setOnFilterChangedListener(IOStaffFilter.OnFilterChangedListener listener) {
        this.listener = listener;
        return IOStaffFilter.this;
    }

    public IOStaffFilter showContainer() {
        contentLayout.setVisibility(View.VISIBLE);
        return IOStaffFilter.this;
    }

    public void setFilterCount(int count) {
        setFilterCount(String.valueOf(count));
    }

    /**
     * Also refreshes the value label from the current index, so the selected option's name appears
     * next to the count.
     */
    public void setFilterCount(String count) {
        this.countView.setText(count);
        this.valueView.setText(options[this.filterIndex]);
    }

    public int getFilterIndex() {
        return filterIndex;
    }
    public interface OnFilterChangedListener {
        void onFilterChanged(int index);
    }

    public void showPicker() {
        // The dialog opens with filterIndex marked. Choosing the same index again does nothing, so
        // the listener only hears real changes.
        GroupSelectDialog groupDialog = new GroupSelectDialog(getContext(), filterIndex, new GroupSelectDialog.OnSelectListener() {
            @Override
            public void onSelect(GroupSelectDialog dialog, int selectedIndex) {
                Logger.info("####", "Filter OnSelected " + selectedIndex);
                if (filterIndex != selectedIndex) {
                    filterIndex = selectedIndex;
                    IOStaffFilter.this.updateFilter();
                }
            }
        });

        groupDialog.setItemsArray(options);
        groupDialog.show();
    }

    /**
     * The label is written before the listener runs, so a listener that reads valueView sees the
     * new option.
     */
    public void updateFilter() {
        Logger.info("####", "Filter updateFilter " + filterIndex);
        this.valueView.setText(options[filterIndex]);
        if (this.listener != null) {
            this.listener.onFilterChanged(this.filterIndex);
        }
    }

    /**
     * Changes only the index: the label keeps the old option and the listener is not called until
     * another call rewrites the label.
     */
    public void setFilterIndex(int index) {
        this.filterIndex = index;
    }

    /**
     * Updates the label without notifying the listener.
     */
    public void setFilterIndexWithLabel(int index) {
        this.filterIndex = index;
        this.valueView.setText(options[filterIndex]);
    }
}
