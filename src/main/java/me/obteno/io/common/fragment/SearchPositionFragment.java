/*
 * Lists the current user's positions as checkable filter rows and reports the chosen ones back to
 * the parent fragment. Arguments read in onCreate (type, preselected ids) shape how loadPositions'
 * response is turned into FilterData entries by buildFilterList. The adapter then shows these
 * entries, with an "all" entry first. Results go to the parent's onActivityResult: request code
 * 8850 carries the checked entries, and 8872 signals that no position was available. filterList is
 * created in onCreate and shared by buildFilterList, the adapter and getSelectedBundle, so
 * onCreate must run before any load.
 */
package me.obteno.io.common.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import contract.FragmentContract;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import me.obteno.io.net.IORestClient;

import logging.Logger;

import me.obteno.io.common.adapter.SearchPositionAdapter;
import me.obteno.io.cps.R;
import me.obteno.io.net.data.GroupData;
import me.obteno.io.net.data.PositionData;
import me.obteno.io.net.data.PositionList;
import me.obteno.io.placeinfo.data.FilterData;

import base.BaseFragment;

public class SearchPositionFragment extends BaseFragment implements View.OnClickListener, FragmentContract {

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    /**
     * Created in initViews with this fragment as its click listener, so row taps reach onClick.
     */
    public SearchPositionAdapter adapter;

    /**
     * Set in onCreate from EXTRA_KEY_DATA, or replaced by the group's GROUP_ID when group data is
     * passed.
     */
    public String dataId = "";
    /**
     * Ids to pre-check. It stays null when no arguments or no EXTRA_KEY_DATA_LIST are given, and
     * null means every row starts checked.
     */
    public ArrayList<String> selectedIds;
    public ArrayList<FilterData> filterList;
    /**
     * When 3, positions with a blank name are dropped instead of being shown under the placeholder
     * name.
     */
    public int type = 0;

    /**
     * A null intent leaves the fragment without arguments, so every field keeps its default.
     */
    public static SearchPositionFragment newInstance(Intent i) {
        SearchPositionFragment fragment = new SearchPositionFragment();
        if (i != null) {
            fragment.setArguments(i.getExtras());
        }
        return fragment;
    }

    @Override
    public int getFragmentId() {
        return R.layout.fragment_search_position;
    }

    @Override
    public void initViews() {
        // Binding must come first, because mRecyclerView is null until ButterKnife assigns it.
        unbinder = ButterKnife.bind(this, view);

        adapter = new SearchPositionAdapter(this.context, this);

        mRecyclerView.setAdapter(adapter);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this.context);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setHasFixedSize(true);
    }

    @Override
    public void loadData() {
        refresh();
    }

    public void refresh() {
        loadPositions();
    }

    public final void loadPositions() {
        showLoading();
        // bindUntilEvent disposes the request when the fragment is destroyed. observeOn is placed
        // before doOnNext so that buildFilterList, which reads resources and may call the parent,
        // runs on the main thread before onPositionsLoaded.
        IORestClient.getService().rxUserPositionList(IORestClient.getCurrentUserId())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(positionList -> buildFilterList(positionList))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(positionList -> onPositionsLoaded(positionList),
                        e -> onLoadError(e),
                        () -> onLoadComplete());
    }

    private void buildFilterList(PositionList positionList) throws Exception {
        // A null response or body leaves filterList exactly as it was, including any rows from an
        // earlier load.
        if (positionList != null && positionList.body != null) {
            filterList.clear();
            FilterData filterAll = new FilterData(6);
            filterAll.setName(getString(R.string.staff_info_filter_all));
            // With no preselection, the "all" entry starts checked.
            if (selectedIds == null || selectedIds.isEmpty()) {
                filterAll.setChecked(true);
            } else if (selectedIds != null && selectedIds.size() > 1 && selectedIds.get(0) == null) {
                filterAll.setChecked(true);
            }
            filterList.add(filterAll);
            for (PositionData data : positionList.body.LIST) {
                if (TextUtils.isEmpty(data.POSITION_NAME)) {
                    // For type 3, blank-named rows are skipped entirely.
                    if (type == 3) continue;
                    // Otherwise the blank-named row gets id "0" and the placeholder name, so
                    // callers can select it as "0".
                    data.POSITION_ID = "0";
                    data.POSITION_NAME = getString(R.string.workplace_dashboard_detail_position_empty);
                }
                FilterData filterData = new FilterData(data);
                // The id scan stops at the first match. An id present twice in selectedIds
                // therefore has no extra effect.
                if (selectedIds != null && !selectedIds.isEmpty()) {
                    for (String id : selectedIds) {
                        if (filterData.getId().equals(id)) {
                            filterData.setChecked(true);
                            break;
                        }
                    }
                } else {
                    // Without a preselection, every position row starts checked, matching the
                    // "all" entry.
                    filterData.setChecked(true);
                }

                filterList.add(filterData);
            }

            // Size 1 means only the "all" entry was added. The parent gets 8872 here, and
            // onPositionsLoaded still runs afterwards.
            if (filterList.size() == 1) { // nothing available
                returnEmptyResult();
            }
        }
    }

    public final void returnEmptyResult() {
        // Calls the parent fragment directly rather than through an activity result, so this
        // fragment must be hosted inside a parent fragment.
        getParentFragment().onActivityResult(8872, Activity.RESULT_OK, null);
    }

    public final void returnSelectedResult() {
        // Packs the currently checked entries from getSelectedBundle into the intent sent with
        // request code 8850.
        Intent data = new Intent();
        data.putExtras(getSelectedBundle());

        getParentFragment().onActivityResult(8850, Activity.RESULT_OK, data);

    }

    @Override
    public Bundle getSelectedBundle() {
        Bundle bundle = new Bundle();
        ArrayList<FilterData> list = new ArrayList<>();
        for (FilterData filterData : filterList) {
            // Entries with an empty id are left out even when they are checked.
            if (filterData.isChecked() && !TextUtils.isEmpty(filterData.getId())) {
                list.add(filterData);
            }
        }

        // The list is stored under EXTRA_KEY_POSITION_DATA_LIST as a serializable ArrayList of
        // FilterData.
        bundle.putSerializable("EXTRA_KEY_POSITION_DATA_LIST", list);

        return bundle;
    }

    private void onPositionsLoaded(PositionList positionList) throws Exception{
        hideLoading();
        // On success, the rows built in doOnNext go to the adapter. The initial selection is then
        // sent to the parent at once, without waiting for a tap.
        if (IORestClient.isSuccess(positionList)) {
            adapter.replaceData(filterList);
            returnSelectedResult();
        } else {
            // On an unsuccessful response, the adapter keeps its old rows and the parent is not
            // notified.
            IORestClient.showError(positionList, context);
        }
    }

    private void onLoadError(Throwable e) throws Exception {
        // Passes the class name and loadingView to the shared error handler, then hides the
        // spinner.
        IORestClient.handleError(getClass().getSimpleName(), e, loadingView);
        hideLoading();
    }

    public static void onLoadComplete() throws Exception {

    }


    @Override
    public boolean onBackPressed() {
        return super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A tap on a row body returns the current selection. Only the item_body view id is
        // handled.
        if (id == R.id.item_body) {
            returnSelectedResult();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getArguments();
        if (extras != null) {
            // The existing dataId is the default, so a missing key keeps "".
            dataId = extras.getString("EXTRA_KEY_DATA", dataId);
            if (extras.containsKey("EXTRA_KEY_GROUP_DATA")) {
                // When group data is present, its GROUP_ID takes precedence over EXTRA_KEY_DATA. A
                // null value keeps the earlier id.
                GroupData v = (GroupData) extras.getSerializable("EXTRA_KEY_GROUP_DATA");
                if (v != null) {
                    dataId = v.GROUP_ID;
                }
            }

            if (extras.containsKey("EXTRA_KEY_TYPE")) {
                // type changes only when the key exists, so its default of 0 otherwise stays.
                type = extras.getInt("EXTRA_KEY_TYPE");
            }

            selectedIds = extras.getStringArrayList("EXTRA_KEY_DATA_LIST");
        }
        // Always created, with or without arguments, so buildFilterList can clear and fill it.
        filterList = new ArrayList<>();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Logs the tag and whether a view already exists, then defers to the base class.
        Logger.debug("####", "onCreateView " + tag + " " + (view != null));
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
