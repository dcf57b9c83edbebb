/*
 * Shows a staff search list that pages from the server, filters by group and hands the chosen
 * staff back to the parent fragment. onCreate reads the list, multi-select and preselected-user
 * options from the arguments and loads the groups; initViews then wires the search layer, adapter
 * and filter to this fragment. A search, a filter change or a load-more all go through loadStaff.
 * Each response passes through selectUserStaff and then onStaffLoaded, which advances the
 * adapter's page; page -1 stops further requests. Taps either select and return a Bundle through
 * sendResult or open the user's detail.
 */
package app.leave2;

import app.adapter.StaffAdapter;

import base.BaseFragment;


import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.trello.rxlifecycle2.android.FragmentEvent;

import app.listener.BundleProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;

import app.resources2.StringIds;

import listadapter.BaseListAdapter;

import app.text.AppUtils;

import me.obteno.io.architecture.ext.UserLegacyExtensionsKt;
import me.obteno.io.custom.view.IOStaffFilter;
import me.obteno.io.data.Account;
import me.obteno.io.data.FragmentIds;
import me.obteno.io.data.AppNavigator;
import me.obteno.io.net.IORestClient;
import me.obteno.io.net.IOService;
import me.obteno.io.net.data.GroupData;
import me.obteno.io.net.data.StaffLegacy;
import me.obteno.io.net.data.StaffList;
import me.obteno.io.scheduleV2.view.SearchLayerView;
import me.obteno.io.shared.user.UserLegacy;
import me.obteno.io.ui.util.IOToast;
import me.obteno.io.util.AnalysisLegacy;
import logging.Logger;
import me.obteno.io.cps.R;

/**
 * Acts as click listener for the search layer and rows, as bundle provider for the result, and as
 * listener for filter changes and load-more requests from the adapter.
 */
public class StaffSearchFragment extends BaseFragment implements View.OnClickListener,
        BundleProvider, IOStaffFilter.OnFilterChangedListener, BaseListAdapter.LoadMoreListener {

    public SearchLayerView searchLayer;
    public RecyclerView recyclerView;

    public IOStaffFilter staffFilter;
    public StaffAdapter adapter;

    /**
     * Sent as USER_NAME and replaced by the search layer's string form on each search.
     */
    public String keyword = "";
    /**
     * Filter options from Account, set in onCreate; loadStaff indexes this list by the filter's
     * selected index, so it must hold that index.
     */
    public ArrayList<GroupData> groups;
    /**
     * When true, rows show radio buttons and a tap selects and returns a result; when false, a tap
     * opens the user's detail.
     */
    public boolean listMode = true;
    public boolean multiSelect = false;
    /**
     * Id of the user to preselect; it is set to null once found, and while it is non-empty
     * onStaffLoaded keeps fetching pages.
     */
    public String userId = "";

    /**
     * Set when a preselection happened, so that onStaffLoaded scrolls to it once, after the items
     * are added.
     */
    public boolean pendingScroll = false;

    /**
     * Copies the Intent's extras as arguments; with a null Intent the fragment keeps its field
     * defaults.
     */
    public static StaffSearchFragment newInstance(Intent data) {
        StaffSearchFragment fragment = new StaffSearchFragment();
        if (data != null) {
            fragment.setArguments(data.getExtras());
        }
        return fragment;
    }

    @Override
    public int getFragmentId() {
        return FragmentIds.STAFF_SEARCH;
    }

    @Override
    public Bundle getBundle() {
        // In multi-select mode every flagged row over all loaded items goes under
        // EXTRA_KEY_DATA_LIST, or null is returned if none is flagged; otherwise the item at the
        // selected position goes under EXTRA_KEY_DATA, or null if there is none.
        if (multiSelect) {
            ArrayList<UserLegacy> list = new ArrayList<>();
            for (int i = 0 ; i < adapter.getItemCount() ; i++) {
                StaffLegacy data = adapter.getItem(i);
                if (data != null && data.isSelected) {
                    list.add(data);
                }
            }
            if (!list.isEmpty()) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("EXTRA_KEY_DATA_LIST", list);
                return bundle;
            }
        }
        else {
            StaffLegacy data = adapter.getItem(adapter.getSelectedPosition());
            if (data != null) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("EXTRA_KEY_DATA", data);
                return bundle;
            }
        }
        return null;
    }

    public void onSearch() {
        search();
    }

    private void bindViews(View owner) {
        searchLayer = owner.findViewById(R.id.search_layer);
        recyclerView = owner.findViewById(R.id.staff_list);
        staffFilter = owner.findViewById(R.id.staff_filter);
    }

    @Override
    public void initViews() {
        // Views must be bound before the listeners and adapter below use them.
        bindViews(rootView);
        searchLayer.setListener(this);

        adapter = new StaffAdapter(activity, this);
        adapter.setShowRadio(listMode);
        adapter.setMultiSelectMode(multiSelect);
        recyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // The filter shows the groups loaded in onCreate and reports changes to onFilterChanged,
        // which restarts the search.
        staffFilter.showContainer().setOptions(groups).setOnFilterChangedListener(this);
        adapter.setLoadMoreListener(recyclerView, this);
        // Without a user to preselect, row 0 is selected by default.
        if (TextUtils.isEmpty(userId)) {
            adapter.selectPosition(0, false);
        }
    }

    public void loadStaff() {
        // Page -1 means the last page was already loaded, so nothing is requested.
        if (adapter.getPage() == -1) {
            return;
        }
        startProgress();
        IOService service = IORestClient.getService();
        HashMap<String, String> params = IORestClient.getDefaultParams();
        params.put("USER_NAME", keyword);
        params.put("PAGE", String.valueOf(adapter.getPage()));
        // Sends the group at the filter's index; for example, index 2 sends
        // groups.get(2).GROUP_ID.
        GroupData group = groups.get(staffFilter.getFilterIndex());
        params.put("GROUP_ID", group.GROUP_ID);
        // The request is tied to the DESTROY event so later responses are dropped; selectUserStaff
        // sees each response before onStaffLoaded adds its rows.
        service.rxStaffList(params)
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                // select user
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(list -> selectUserStaff(list))
                // do post process
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onStaffLoaded(result), error -> onStaffError(error), () -> {});
    }

    public void search() {
        // Clears loaded rows so new results are not appended to the old ones.
        adapter.clear();
        keyword = searchLayer.toString();
        AnalysisLegacy.logFirebaseEvent("SSearch");
        loadStaff();
    }

    /**
     * Runs on the main thread. It sets the leader flag for each staff entry up to the matched user,
     * then selects that user at the offset by the current adapter count.
     */
    public final void selectUserStaff(StaffList result) {
        if (result != null && result.body != null && result.body.staffDatas != null) {
            for (int i = 0 ; i < result.body.staffDatas.size() ; i++) {
                UserLegacy data = (UserLegacy) result.body.staffDatas.get(i);
                UserLegacyExtensionsKt.updateLeaderFlag(data);
                // The index is the adapter's count before these rows are added, plus i, minus one;
                // for example, 20 rows loaded and a match at i = 3 selects 22.
                if (!TextUtils.isEmpty(userId) && data.UserId.equals(userId)) {
                    // Nulling userId stops onStaffLoaded from requesting more pages to find the
                    // user.
                    userId = null;
                    adapter.selectPosition(adapter.getItemCount() + i - 1, false);
                    pendingScroll = true;
                    break;
                }
            }
        }
    }

    public final void onStaffLoaded(StaffList result) {
        Logger.i("####", "["+tag+"]doOnNext rxStaffList"+result.toString());
        if (IORestClient.isSuccess(result)) {
            // The no-result toast appears only for an empty first page, not for an empty later
            // page.
            if (adapter.getPage() == 0 && result.body.staffDatas.isEmpty()) {
                IOToast.makeFromResource(activity, R.string.no_staff_found).show();
            }
            // The page advances only when rows came back and AppUtils.isStringZero reports IS_LAST
            // as zero; for example, page 0 with 20 rows moves to 1, otherwise the page becomes -1
            // and load-more stops.
            if (!result.body.staffDatas.isEmpty() && AppUtils.isStringZero(result.body.IS_LAST)) {
                adapter.setPage(adapter.getPage()+1);
            } else {
                adapter.setPage(-1);
            }
            adapter.addItems(result.body.staffDatas);
            // The filter shows the server's total count, not the number of loaded rows.
            staffFilter.setFilterCount(result.body.TOTAL_USER_CNT);
        }
        else {
            IORestClient.showError(result, activity);
        }
        // While the preselected user is still unfound, the next page is fetched at once and this
        // call returns before stopProgress, so progress stays on until the search ends.
        if (!TextUtils.isEmpty(userId) && IORestClient.isSuccess(result) && adapter.getPage() != -1) {
            loadStaff();
            return;
        }
        // scroll to checked item
        if (pendingScroll && adapter.getSelectedPosition() != -1) {
            pendingScroll = false;
            recyclerView.getLayoutManager().scrollToPosition(adapter.getSelectedPosition());
        }
        stopProgress();
    }

    public final void onStaffError(Throwable t) {
        IORestClient.handleError("rxStaffList", t, activity);
        stopProgress();
    }

    public final void sendResult() {
        Intent data = new Intent();
        Bundle bundle = getBundle();
        if (bundle != null) {
            data.putExtras(bundle);
        }
        // Needs a parent fragment; delivers request code 8863 with RESULT_OK, and the Intent has
        // no extras when getBundle returned null.
        getParentFragment().onActivityResult(8863, Activity.RESULT_OK, data);
    }

    @Override
    public boolean onBackPressed() {
        if(super.onBackPressed()) {
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == SearchLayerView.searchIconId) {
            search();
        }
        else if (viewId == R.id.trace_item_root
            || viewId == R.id.chat_title_container) {
            // Rows carry their adapter position as an Integer tag.
            int pos = (int) v.getTag();
            // In list mode each tap, including each multi-select toggle, sends the current
            // selection back at once.
            if (listMode) {
                // select item
                if (multiSelect) {
                    StaffLegacy data = adapter.getItem(pos);
                    if (data != null) {
                        data.isSelected = !data.isSelected;
                        adapter.notifyItemChanged(pos);
                    }
                }
                else {
                    adapter.setSelectedPosition(pos);
                }
                sendResult();
            }
            else {
                StaffLegacy data = adapter.getItem(pos);
                if (data != null) {
                    // Outside list mode, a tap opens the user's detail at tab 6 instead of
                    // returning a result.
                    AppNavigator.openUserDetailAtTab(activity, data, 6);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // The containsKey checks keep the field defaults when a flag is absent.
            if (bundle.containsKey("EXTRA_KEY_LIST_MODE")) {
                listMode = bundle.getBoolean("EXTRA_KEY_LIST_MODE", listMode);
            }
            if (bundle.containsKey("EXTRA_KEY_LIST_MULTI_SELECT")) {
                multiSelect = bundle.getBoolean("EXTRA_KEY_LIST_MULTI_SELECT", multiSelect);
            }
            // EXTRA_KEY_DATA gives the user id to preselect; a StaffLegacy under
            // EXTRA_KEY_STAFF_DATA overrides it with its UserId.
            userId = bundle.getString("EXTRA_KEY_DATA", userId);
            if (bundle.containsKey("EXTRA_KEY_STAFF_DATA")) {
                StaffLegacy data = (StaffLegacy) bundle.getSerializable("EXTRA_KEY_STAFF_DATA");
                if (data != null) {
                    userId = data.UserId;
                }
            }
        }
        // Groups are loaded here, before initViews passes them to the filter.
        groups = Account.getSearchGroupData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Logs whether a root view already exists, then delegates to the base class.
        Logger.i("####", "onCreateView "+tag+" " + (rootView != null));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onFilterChanged(int position) {
        // Any filter change restarts the search from a cleared list.
        search();
    }

    @Override
    public void onLoadMore() {
        loadStaff();
    }
}
