/*
 * Lists workplaces for search and selection, either from a server search that pages through the
 * adapter or from a list passed in the arguments and filtered locally. onCreate reads the mode
 * flags, the place to preselect and the optional local list; initViews sets up the adapter.
 * loadPlaces handles both search and load-more. With a local list, it sorts by distance when
 * subData is set, filters by keyword and adds every match at once; otherwise it calls the server
 * and routes each response through selectUserPlace and then onPlacesLoaded. placeId, firstLoad and
 * pendingScroll carry the selection between these steps, and onActivityResult handles results
 * carrying a Wi-Fi list or updated place data.
 */
package app.leave2;

import app.adapter.WorkplaceAdapter;

import base.BaseFragment;


import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.trello.rxlifecycle2.android.FragmentEvent;

import app.listener.BundleProvider;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import app.resources2.StringIds;

import listadapter.BaseListAdapter;

import app.text.AppUtils;

import me.obteno.io.core.feature.navigation.workplace.WorkplaceNavigation;
import me.obteno.io.custom.dialog.InfoDialog;
import me.obteno.io.data.Account;
import me.obteno.io.data.FragmentIds;
import me.obteno.io.data.WorkplaceManager;
import me.obteno.io.feature.workplace.navigation.WorkplaceNavigationImpl;
import me.obteno.io.net.IORestClient;
import me.obteno.io.net.IOService;
import me.obteno.io.net.data.PlaceList;
import me.obteno.io.scheduleV2.view.SearchLayerView;
import me.obteno.io.scheduleV2.view.SearchLayerViewV2;
import me.obteno.io.shared.workplace.TraceData;
import me.obteno.io.shared.workplace.WifiData;
import me.obteno.io.shared.workplace.WorkplaceLegacy;
import me.obteno.io.util.AnalysisLegacy;
import logging.Logger;
import me.obteno.io.cps.R;

/**
 * Acts as click listener for search and rows, as bundle provider for the selection, and as
 * load-more listener for the adapter.
 */
public class WorkplaceSearchFragment extends BaseFragment implements View.OnClickListener,
        BundleProvider, BaseListAdapter.LoadMoreListener{

    public SearchLayerViewV2 searchLayer;
    public RecyclerView recyclerView;

    public LinearLayout emptyView;
    public WorkplaceAdapter adapter;

    public String keyword = "";
    public boolean listMode = true;
    public boolean multiSelect = false;
    /**
     * When true, rows show distances from the user's stored place, and loadPlaces sorts or
     * searches by distance.
     */
    public boolean subData = false;
    /**
     * Workplace id to preselect; it is set to null once found in a server response, or set to the
     * user's own workplace on a first load.
     */
    public String placeId = "";
    public String userId = "";

    /**
     * Holder for the user's stored place; loadPlaces refreshes it from WorkplaceManager before
     * each use of distance.
     */
    public WorkplaceLegacy workplace;
    /**
     * True unless the arguments contain EXTRA_KEY_PAGE; only then is the user's own workplace
     * picked automatically and the user tag shown.
     */
    public boolean firstLoad = true;

    public WorkplaceNavigation workplaceNavigation = new WorkplaceNavigationImpl();
    /**
     * Set when a row was preselected, so that it is scrolled to once after the rows are added.
     */
    public boolean pendingScroll = false;
    /**
     * When non-null, loadPlaces filters this list locally and makes no server request.
     */
    public ArrayList<WorkplaceLegacy> dataList = null;

    public static WorkplaceSearchFragment newInstance(Intent data) {
        WorkplaceSearchFragment fragment = new WorkplaceSearchFragment();
        if (data != null) {
            fragment.setArguments(data.getExtras());
        }
        return fragment;
    }

    @Override
    public int getFragmentId() {
        return FragmentIds.WORKPLACE_SEARCH;
    }

    @Override
    public Bundle getBundle() {
        if (multiSelect) {
            ArrayList<TraceData> list = new ArrayList<>();
            for (int i = 0 ; i < adapter.getItemCount() ; i++) {
                WorkplaceLegacy data = adapter.getItem(i);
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
            WorkplaceLegacy data = adapter.getItem(adapter.getSelectedPosition());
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
        recyclerView = owner.findViewById(R.id.workplace_list);
        emptyView = owner.findViewById(R.id.empty_view);
    }

    @Override
    public void initViews() {
        bindViews(rootView);
        searchLayer.setListener(this);

        adapter = new WorkplaceAdapter(activity, this);
        // The user tag shows only on a first load, and distances only with subData; loadPlaces may
        // turn distances off again.
        adapter.setShowUserTag(firstLoad);
        adapter.setShowDistance(subData);
        adapter.setMultiSelectMode(multiSelect);

        recyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        adapter.setLoadMoreListener(recyclerView, this);
        // With no place to preselect, row 0 is selected by default.
        if (TextUtils.isEmpty(placeId)) {
            adapter.selectPosition(0, false);
        }
    }

    public void loadPlaces() {
        // A local list replaces paging: all matches are added in one call and the page is then set
        // to -1, so further load-more calls do nothing.
        if (dataList != null) {
            // filter workplace list
            if (adapter.getPage() != -1) {
                if (subData) {
                    // user location set
                    workplace.Update(WorkplaceManager.getInstance(context).getPlaceData());

                    // calculate distance and mark the user's workplace
                    Location loc = new Location("");
                    // The origin is the user's stored place, copied into workplace just above.
                    loc.setLatitude(workplace.WORKPLACE_LAT);
                    loc.setLongitude(workplace.WORKPLACE_LNG);

                    Location loc2 = new Location("");
                    WorkplaceLegacy userPlace = null;
                    for (WorkplaceLegacy item : dataList) {
                        loc2.setLatitude(item.WORKPLACE_LAT);
                        loc2.setLongitude(item.WORKPLACE_LNG);
                        // Location.distanceTo gives metres as a float, truncated to int here; for
                        // example, 1234.9 becomes 1234.
                        item.DISTANCE = (int) loc.distanceTo(loc2);
                        // Flags the item whose id equals the logged-in user's PlaceID; if several
                        // match, the last one is kept as userPlace.
                        if (item.WORKPLACE_ID.equals(Account.getLoginUser().PlaceID)) {
                            item.IS_USER_WORKPLACE = 1;
                            userPlace = item;
                        }
                    }

                    // sort list
                    Collections.sort(dataList, (d1, d2) -> Integer.compare(d1.DISTANCE, d2.DISTANCE));

                    // put user workplace to top
                    if (userPlace != null) {
                        // Moving the user's workplace to index 0 after the sort keeps it first
                        // regardless of distance.
                        dataList.remove(userPlace);
                        dataList.add(0, userPlace);
                    }
                }

                // Matches go into a new list, so dataList keeps every item for the next search.
                ArrayList<WorkplaceLegacy> list = new ArrayList<>();
                if (!TextUtils.isEmpty(keyword)) {
                    for (WorkplaceLegacy item : dataList) {
                        // Matches the keyword case-insensitively against name, code or address;
                        // for example, keyword nor matches the name North Hub.
                        if (item.WORKPLACE_NAME.toUpperCase().contains(keyword.toUpperCase())
                                || item.WORKPLACE_CODE.toUpperCase().contains(keyword.toUpperCase())
                                || item.WORKPLACE_ADDR.toUpperCase().contains(keyword.toUpperCase())) {
                            list.add(item);
                        }
                    }
                }
                else {
                    list.addAll(dataList);
                }

                // Applies the same preselection as selectUserPlace to the filtered list before it
                // is added.
                if (!TextUtils.isEmpty(placeId)) {
                    for (int i = 0 ; i < list.size() ; i++) {
                        TraceData data = list.get(i);
                        if (placeId.equals(data.WORKPLACE_ID)) {
                            placeId = null;
                            // The index is the adapter's count before these rows are added, plus
                            // i, minus one.
                            adapter.selectPosition(adapter.getItemCount() + i - 1, false);
                            pendingScroll = true;
                            break;
                        }
                    }
                }
                else {
                    if (firstLoad) {
                        for (int i = 0 ; i < list.size() ; i++) {
                            WorkplaceLegacy data = list.get(i);
                            if (AppUtils.isOne(data.IS_USER_WORKPLACE)) {
                                // Keeping the found id in placeId makes later calls look for that
                                // id instead of the user flag.
                                placeId = data.WORKPLACE_ID;
                                adapter.selectPosition(adapter.getItemCount() + i - 1, false);
                                pendingScroll = true;
                                break;
                            }
                        }
                    }
                }
                // An empty result shows the empty view here; a non-empty result shows the list.
                if(list.isEmpty()){
                    emptyView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
                adapter.setPage(-1); // disable load more
                adapter.addItems(list);

                // scroll to checked item
                if (pendingScroll && adapter.getSelectedPosition() != -1) {
                    pendingScroll = false;
                    recyclerView.getLayoutManager().scrollToPosition(adapter.getSelectedPosition());
                }
            }
        }
        else {
            // With no pages left, nothing more is requested, as in the staff search.
            if (adapter.getPage() == -1) {
                return;
            }
            else if (adapter.getPage() == 0) {
                startProgress();
            }
            IOService service = IORestClient.getService();
            HashMap<String, String> params = IORestClient.getDefaultParams();
            params.put("WORKPLACE_NAME", keyword);
            // USER_ID is sent only in list mode.
            if(listMode){
                params.put("USER_ID", userId);
            }
            params.put("PAGE", String.valueOf(adapter.getPage()));
            Flowable<PlaceList> rxApi;
            if (subData) {
                // user location set
                workplace.Update(WorkplaceManager.getInstance(context).getPlaceData());

                // search by distance when a location is known
                if (workplace.WORKPLACE_LAT != 0 || workplace.WORKPLACE_LNG != 0) {
                    // Either coordinate being non-zero counts as a known location; a place at
                    // exactly 0,0 goes to the plain search below with distances hidden.
                    params.put("USER_LAT", String.valueOf(workplace.WORKPLACE_LAT));
                    params.put("USER_LNG", String.valueOf(workplace.WORKPLACE_LNG));
                    rxApi = service.rxSearchPlaceGps(params);
                }
                else {
                    // show list with no distance
                    adapter.setShowDistance(false);
                    rxApi = service.rxSearchPlace(params);
                }
            }
            else {
                rxApi = service.rxSearchPlace(params);
            }
            // The stream is bound to DESTROY so that no callback touches views after the fragment
            // is gone. Selection runs on the main thread, before the rest of the handling.
            rxApi.compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                    // select user workplace
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(list -> selectUserPlace(list))
                    // do post process
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> onPlacesLoaded(result), error -> onPlacesError(error), () -> {});
        }
    }

    public void search() {
        // Clears loaded rows so the new results replace the old ones.
        adapter.clear();
        // The keyword is the search layer's string form, sent as WORKPLACE_NAME or used as the
        // local filter.
        keyword = searchLayer.toString();
        AnalysisLegacy.logFirebaseEvent("PSearch");
        loadPlaces();
    }

    /**
     * Runs on the main thread before onPlacesLoaded, so the selected index is already set when the
     * items are added and scrolled to.
     */
    public final void selectUserPlace(PlaceList result) {
        if (result != null && result.body != null && result.body.PlaceList != null) {
            // A requested placeId takes priority; the user's own workplace is looked for only on a
            // first load with no placeId.
            if (!TextUtils.isEmpty(placeId)) {
                for (int i = 0 ; i < result.body.PlaceList.size() ; i++) {
                    WorkplaceLegacy data = result.body.PlaceList.get(i);
                    if (placeId.equals(data.WORKPLACE_ID)) {
                        placeId = null;
                        // For example, 10 rows already loaded and a match at i = 0 selects 9.
                        adapter.selectPosition(adapter.getItemCount() + i - 1, false);
                        pendingScroll = true;
                        return;
                    }
                }
            }
            else {
                if (firstLoad) {
                    for (int i = 0 ; i < result.body.PlaceList.size() ; i++) {
                        WorkplaceLegacy data = result.body.PlaceList.get(i);
                        if (AppUtils.isOne(data.IS_USER_WORKPLACE)) {
                            // Storing the id sends later pages to the placeId branch above.
                            placeId = data.WORKPLACE_ID;
                            adapter.selectPosition(adapter.getItemCount() + i - 1, false);
                            pendingScroll = true;
                            return;
                        }
                    }
                }
            }
        }
    }

    public final void onPlacesLoaded(PlaceList result) {
        Logger.i("####", "["+tag+"]doOnNext apiSearchPlace"+result.toString());
        if (IORestClient.isSuccess(result)) {
            // Views are touched only while the fragment is attached; the scroll and stopProgress
            // below run either way.
            if (isAdded()) {
                // The empty view shows only for an empty first page; any other success shows the
                // list.
                if (adapter.getPage() == 0 && result.body.PlaceList.isEmpty()) {
                    emptyView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
                // The page advances only for a non-empty page whose IS_LAST AppUtils.isStringZero
                // reports as zero; otherwise -1 ends load-more.
                if (!result.body.PlaceList.isEmpty() && AppUtils.isStringZero(result.body.IS_LAST)) {
                    adapter.setPage(adapter.getPage()+1);
                } else {
                    adapter.setPage(-1);
                }
                adapter.addItems(result.body.PlaceList);
            }
        }
        else {
            IORestClient.showError(result, activity);
        }

        // scroll to checked item
        if (pendingScroll && adapter.getSelectedPosition() != -1) {
            pendingScroll = false;
            recyclerView.getLayoutManager().scrollToPosition(adapter.getSelectedPosition());
        }
        stopProgress();
    }

    public final void onPlacesError(Throwable t) {
        IORestClient.handleError("apiSearchPlace", t, activity);
        stopProgress();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 8815 is passed whole to the host activity.
        if (requestCode == 8815) {
            activity.onActivityResult(requestCode, resultCode, data);
            return;
        }
        if (requestCode == 8810) {

            // Progress stops whether or not the search found anything.
            stopProgress();

            // Any result code other than 6, or missing data, shows the failure dialog.
            if (resultCode != 6 || data == null) {
                new InfoDialog(activity, getString(R.string.wifi_search_failed_title), getString(R.string.wifi_search_failed_message)).show();
                return;
            }
            if (data.hasExtra("EXTRA_KEY_WIFI_LIST")) {
                ArrayList<WifiData> list = (ArrayList<WifiData>) data.getSerializableExtra("EXTRA_KEY_WIFI_LIST");
                if (list != null && !list.isEmpty()) {
                    // A single match opens its workplace detail directly instead of listing it.
                    if (list.size() == 1) {
                        TraceData model = new WorkplaceLegacy(list.get(0));
                        workplaceNavigation.navigateWorkplaceDetailActivity(requireContext(), model.WORKPLACE_ID);
                        return;
                    }
                    // Several matches replace the current rows with a workplace built from each
                    // Wi-Fi entry; a missing or empty list leaves the rows as they are.
                    adapter.clear();
                    ArrayList<WorkplaceLegacy> wifiList = new ArrayList<>();
                    for (WifiData wifi : list) {
                        wifiList.add(new WorkplaceLegacy(wifi));
                    }
                    adapter.addItems(wifiList);
                    return;
                }
            }
        }
        else if (requestCode == 8817) {
            stopProgress();
            // A place returned under EXTRA_KEY_PLACE_DATA is passed to adapter.updateWifiCount.
            if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra("EXTRA_KEY_PLACE_DATA")) {
                WorkplaceLegacy newModel = (WorkplaceLegacy) data.getSerializableExtra("EXTRA_KEY_PLACE_DATA");
                if (newModel != null) {
                    adapter.updateWifiCount(newModel);
                }
            }
        }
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
        else if (viewId == R.id.trace_item_root) {
            // Rows carry their adapter position as an Integer tag.
            int idx = (int) v.getTag();
            WorkplaceLegacy data = adapter.getItem(idx);

            // select item
            if (data != null) {
                // Unlike the staff search, a tap in list mode only changes the selection; no
                // result is sent from here.
                if (listMode) {
                    if (multiSelect) {
                        data.isSelected = !data.isSelected;
                        adapter.notifyItemChanged(idx);
                    }
                    else {
                        adapter.setSelectedPosition(idx);
                    }
                }
                else {
                    // Outside list mode, a tap opens the workplace detail.
                    workplaceNavigation.navigateWorkplaceDetailActivity(requireContext(), data.WORKPLACE_ID);
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        // A fresh holder is created before reading the arguments, so distance code has an object
        // to update.
        workplace = new WorkplaceLegacy();
        if (bundle != null) {
            // firstLoad depends only on whether the key is present; its value is not read.
            firstLoad = !bundle.containsKey("EXTRA_KEY_PAGE");
            subData = bundle.getBoolean("EXTRA_KEY_SUB_DATA", subData);
            listMode = bundle.getBoolean("EXTRA_KEY_LIST_MODE", listMode);
            if (bundle.containsKey("EXTRA_KEY_LIST_MULTI_SELECT")) {
                multiSelect = bundle.getBoolean("EXTRA_KEY_LIST_MULTI_SELECT", multiSelect);
            }
            // EXTRA_KEY_DATA gives the place id; a WorkplaceLegacy under EXTRA_KEY_PLACE_DATA
            // overrides it with its WORKPLACE_ID.
            placeId = bundle.getString("EXTRA_KEY_DATA", placeId);
            // userId is sent as USER_ID in list-mode server requests.
            userId = bundle.getString("EXTRA_KEY_USER_DATA", userId);
            if (bundle.containsKey("EXTRA_KEY_PLACE_DATA")) {
                TraceData data = (WorkplaceLegacy) bundle.getSerializable("EXTRA_KEY_PLACE_DATA");
                if (data != null) {
                    placeId = data.WORKPLACE_ID;
                }
            }
            if (bundle.containsKey("EXTRA_KEY_DATA_LIST")) {
                // A list here switches loadPlaces to local filtering.
                dataList = (ArrayList<WorkplaceLegacy>) bundle.getSerializable("EXTRA_KEY_DATA_LIST");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Logs whether a root view already exists, then delegates to the base class.
        Logger.i("####", "onCreateView "+tag+" " + (rootView != null));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onLoadMore() {
        // With a local list the page is -1 after the first load, so load-more adds nothing.
        loadPlaces();
    }
}
