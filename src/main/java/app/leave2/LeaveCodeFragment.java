/*
 * Lets the user pick one leave or day-off code from a list and hands the pick back through
 * getBundle. onCreate reads the arguments: a preselected code id, a filter type and, in leader
 * mode, a user id and an optional preloaded list. setupList then builds the adapter and picks the
 * code kind from the target request code. refreshSelection either marks the pending id in the list
 * or, when the list is empty, calls loadCodes, whose responses pass through showCodes into the
 * adapter. setupList must run before either of them, because both use the adapter and currentCode.
 */
package app.leave2;

import app.adapter.CodeAdapter;
import base.BaseFragment;
import app.listener.BundleProvider;
import logging.Logger;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.obteno.io.architecture.data.source.remote.response.RESPONSE_CODE;
import me.obteno.io.data.FragmentIds;
import me.obteno.io.net.IORestClient;
import me.obteno.io.net.IOService;
import me.obteno.io.net.data.CodeData;
import me.obteno.io.cps.R;

/**
 * Fragment for leave/absence code retrieval and selection.
 * 请假/缺勤代码检索与选择 Fragment。
 */
public class LeaveCodeFragment extends BaseFragment implements View.OnClickListener, BundleProvider {

    public RecyclerView recyclerView;
    public CodeAdapter adapter;
    /**
     * Created fresh in onCreate and handed to the adapter in setupList; in leader mode it may
     * already hold codes from the arguments, which stops refreshSelection from loading.
     */
    public ArrayList codes;
    /**
     * Read from the target request code in onCreate; setupList treats 8827 as a request for
     * day-off codes.
     */
    public int requestCode;
    public final String leaveCode = "001";
    public final String dayOffCode = "004";
    /**
     * Stays empty until setupList runs; with an empty value loadCodes matches neither kind and
     * requests nothing.
     */
    public String currentCode = "";
    /**
     * Pending code id from the arguments, cleared once a matching row is selected so later
     * refreshes leave the user's choice alone.
     */
    public String selectedCodeId = null;
    /**
     * "ALL" loads every leave code and "LEADER" loads the per-user list; any other value,
     * including null, loads no leave codes.
     */
    public String filterType = null;
    public String userId = null;

    private void bindRecyclerView(View view) {
        recyclerView = view.findViewById(R.id.codeList);
    }

    public static LeaveCodeFragment newInstance(Intent intent) {
        LeaveCodeFragment fragment = new LeaveCodeFragment();
        // A null intent leaves the arguments unset, so onCreate keeps every default.
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public Bundle getBundle() {
        // The adapter decides which item sits at the selected position; with no item there the
        // method returns null instead of a bundle.
        CodeData data = adapter.getItem(adapter.getSelectedPosition());
        if (data != null) {
            Bundle bundle = new Bundle();
            // The same key carries a String id in the arguments but the whole serializable
            // CodeData in the result.
            bundle.putSerializable("EXTRA_KEY_DATA", data);
            return bundle;
        }
        return null;
    }

    /**
     * Re-applies the pending selection, or loads the codes when the list is empty.
     * 重新应用待选项，列表为空时加载代码。
     */
    public void refreshSelection() {
        // An empty list triggers a network load; otherwise the pending id is matched against the
        // codes already held.
        if (codes == null || codes.isEmpty()) {
            loadCodes();
        } else {
            if (!TextUtils.isEmpty(selectedCodeId)) {
                // The first code whose CODE_ID matches wins; for example, ids [A, B, C] with a
                // pending "B" select position 1. Every entry must be a CodeData with a non-null
                // CODE_ID.
                for (int i = 0; i < codes.size(); i++) {
                    CodeData data1 = (CodeData) codes.get(i);
                    if (data1.CODE_ID.equals(selectedCodeId)) {
                        adapter.setSelectedPosition(i);
                        selectedCodeId = null;
                        break;
                    }
                }
            }
            // Redraws even when nothing matched, so the list still shows the current data.
            adapter.notifyDataSetChanged();
        }
    }

    public void setupList() {
        bindRecyclerView(rootView);
        // The fragment itself goes to the adapter; onClick reads each row's position from the view
        // tag.
        adapter = new CodeAdapter(context, this, codes);
        recyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Any request code other than 8827, including none, chooses leave codes.
        if (requestCode == 8827) {
            currentCode = "004";
        } else {
            currentCode = "001";
        }
    }

    @Override
    public int getFragmentId() {
        return FragmentIds.LEAVE_CODE;
    }

    /**
     * The page's list is set up before it is drawn, then the selection is applied (or the codes
     * loaded).
     */
    @Override
    public void onBeforeShow() {
        setupList();
    }

    @Override
    public void refreshUi() {
        refreshSelection();
    }

    public void loadCodes() {
        // Progress starts before the request, and each stream's completion handler stops it.
        startProgress();
        IOService service = IORestClient.getService();
        if (dayOffCode.equals(currentCode)) {
            service
                    .rxCodeDayOff()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            this::onDayOffResponse,
                            error -> IORestClient.handleError("LoadCode ", error, null),
                            this::onDayOffLoadComplete);
        } else if (leaveCode.equals(currentCode)) {
            if ("ALL".equals(filterType)) {
                service
                        .rxCodeLeave()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                this::onLeaveResponse,
                                error -> IORestClient.handleError("LoadCode ", error, null),
                                this::onLeaveLoadComplete);
            } else if ("LEADER".equals(filterType) && userId != null) {
                HashMap<String, String> params = IORestClient.newParams();
                params.put("USER_ID", userId);
                // Sends USER_ID together with the IS_LEADER_MODE flag set to "1" to get the
                // leader's detail list.
                params.put("IS_LEADER_MODE", "1");
                service
                        .rxCodeLeaveDetail(params)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                this::onLeaveDetailResponse,
                                error -> IORestClient.handleError("LoadCode ", error, null),
                                this::onLeaveDetailLoadComplete);
            }
        }
    }

    /**
     * Showing code list to UI.
     * 在界面显示代码列表。
     *
     * @param datas New code data list.
     *              新的代码数据列表。
     */
    public void showCodes(List datas) {
        // A null list is ignored; the pending id is matched by index within the incoming list,
        // before the list is appended.
        if (datas != null) {
            if (!TextUtils.isEmpty(selectedCodeId)) {
                // For example, incoming ids [X, Y] with a pending "Y" select position 1 and then
                // clear the pending id.
                for (int i = 0; i < datas.size(); i++) {
                    CodeData data = (CodeData) datas.get(i);
                    if (data.CODE_ID.equals(selectedCodeId)) {
                        adapter.setSelectedPosition(i);
                        selectedCodeId = null;
                        break;
                    }
                }
            }
            adapter.addData(datas);
        }
    }

    public final void onDayOffResponse(RESPONSE_CODE response) {
        // Unsuccessful responses are dropped without any message; only a successful body reaches
        // showCodes.
        if (!IORestClient.isSuccessful(response)) {
            return;
        }
        showCodes(response.body);
    }

    private void onDayOffLoadComplete() {
        Logger.i("####", "LoadCode onComplete");
        stopProgress();
    }

    public final void onLeaveResponse(RESPONSE_CODE response) {
        // Same handling as the day-off response, but for the full leave list.
        if (!IORestClient.isSuccessful(response)) {
            return;
        }
        showCodes(response.body);
    }

    public final void onLeaveLoadComplete() {
        Logger.i("####", "LoadCode onComplete");
        stopProgress();
    }

    public final void onLeaveDetailResponse(RESPONSE_CODE response) {
        // Same handling as the other responses, but for the leader detail list.
        if (!IORestClient.isSuccessful(response)) {
            return;
        }
        showCodes(response.body);
    }

    public final void onLeaveDetailLoadComplete() {
        Logger.i("####", "LoadCode onComplete");
        stopProgress();
    }

    @Override
    public void onCreate(Bundle saved) {
        super.onCreate(saved);
        Bundle bundle = getArguments();
        // Read during creation so that setupList can later choose between day-off and leave codes.
        requestCode = getTargetRequestCode();
        codes = new ArrayList();
        if (bundle != null) {
            // If the key is absent, the default keeps the id null, so no row is preselected.
            selectedCodeId = bundle.getString("EXTRA_KEY_DATA", selectedCodeId);
            if (bundle.containsKey("EXTRA_KEY_TYPE")) {
                filterType = bundle.getString("EXTRA_KEY_TYPE");
                if ("LEADER".equals(filterType)) {
                    if (bundle.containsKey("EXTRA_KEY_USER_DATA")) {
                        userId = bundle.getString("EXTRA_KEY_USER_DATA");
                    }
                    // A preloaded list fills codes before any view exists, so the first refresh
                    // selects within it instead of loading.
                    if (bundle.containsKey("EXTRA_KEY_DATA_LIST")) {
                        ArrayList datas = (ArrayList) bundle.getSerializable("EXTRA_KEY_DATA_LIST");
                        codes.addAll(datas);
                    }
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle saved) {
        // Logs whether a root view already exists, then lets the base class build the view.
        Logger.i("####", "onCreateView " + tag + " " + (rootView != null));
        return super.onCreateView(inflater, parent, saved);
    }

    @Override
    public void onClick(View view) {
        // Only code rows react; the selection moves only when the adapter has an item at the
        // tagged index.
        if (view.getId() == R.id.codeItem) {
            int index = (int) view.getTag();
            CodeData data = adapter.getItem(index);
            if (data != null) {
                adapter.setSelectedPosition(index);
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        return super.onBackPressed();
    }
}
