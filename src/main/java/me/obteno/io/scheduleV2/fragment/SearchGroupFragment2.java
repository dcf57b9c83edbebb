package me.obteno.io.scheduleV2.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.listener.BundleProvider;
import base.BaseFragment;

import me.obteno.io.cps.R;
import me.obteno.io.data.Account;
import me.obteno.io.net.data.GroupData;
import me.obteno.io.scheduleV2.adapter.GroupListRecyclerViewAdapter2;

/**
 * Group page of the schedule pickers (SelectFullDialogFragment's request 8821, the type select
 * dialog's first page), beside app/leave2's place, staff and leave code pages: lists the member's
 * searchable groups (Account.getSearchGroupData, as the staff page's filter does) with
 * GroupListRecyclerViewAdapter2, one chosen by radio or, with EXTRA_KEY_LIST_MULTI_SELECT, several
 * by check box (EXTRA_KEY_CONTAIN_SUB_GROUP also checks a group's sub-groups). In multi-select mode
 * every change tells the parent fragment under 8830 whether all groups are chosen (RESULT_OK) or
 * not (RESULT_CANCELED), and the parent's select-all box comes back through onClick. getBundle
 * gives the choice as the other pages do: EXTRA_KEY_DATA_LIST in multi-select mode, EXTRA_KEY_DATA
 * otherwise, null when nothing is chosen.
 */
public class SearchGroupFragment2 extends BaseFragment implements View.OnClickListener, BundleProvider {

    public RecyclerView recyclerView;
    public GroupListRecyclerViewAdapter2 adapter;
    public ArrayList<GroupData> groups;
    public boolean multiSelect = false;
    public boolean containSubGroup = false;

    public static SearchGroupFragment2 newInstance(Intent intent) {
        SearchGroupFragment2 fragment = new SearchGroupFragment2();
        if (intent != null) {
            fragment.setArguments(intent.getExtras());
        }
        return fragment;
    }

    @Override
    public int getFragmentId() {
        return R.layout.zz_search_group2;
    }

    @Override
    public Bundle getBundle() {
        if (multiSelect) {
            ArrayList<GroupData> list = new ArrayList<>();
            for (GroupData data : groups) {
                if (data.isSelected) {
                    list.add(data);
                }
            }
            if (!list.isEmpty()) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("EXTRA_KEY_DATA_LIST", list);
                return bundle;
            }
        } else {
            GroupData data = adapter.getItem(adapter.getSelectedPosition());
            if (data != null) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("EXTRA_KEY_DATA", data);
                return bundle;
            }
        }
        return null;
    }

    @Override
    public void initViews() {
        recyclerView = rootView.findViewById(R.id.recyclerView);
        adapter = new GroupListRecyclerViewAdapter2(context, this, groups);
        adapter.setMultiSelect(multiSelect);
        adapter.setSelectChildren(containSubGroup);
        recyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Tells the parent (the hosting dialog) whether every group is chosen, for its select-all box.
     */
    public void sendSelectAllState() {
        Fragment parent = getParentFragment();
        if (parent != null) {
            parent.onActivityResult(8830, adapter.isAllSelected() ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.item_body) {
            // The row's tag holds its adapter position.
            adapter.onItemSelected((int) v.getTag());
            if (multiSelect) {
                sendSelectAllState();
            }
        } else if (viewId == R.id.cb_all_btn) {
            adapter.selectAll(((CheckBox) v).isChecked());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            multiSelect = bundle.getBoolean("EXTRA_KEY_LIST_MULTI_SELECT", multiSelect);
            containSubGroup = bundle.getBoolean("EXTRA_KEY_CONTAIN_SUB_GROUP", containSubGroup);
        }
        // Copies, so choices made here don't stay on the stored groups.
        groups = new ArrayList<>();
        for (Object data : Account.getSearchGroupData()) {
            groups.add(new GroupData((GroupData) data));
        }
    }
}
