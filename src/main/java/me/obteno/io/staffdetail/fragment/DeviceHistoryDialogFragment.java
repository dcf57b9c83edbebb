/*
 * Dialog that shows one staff member's header and a paged list of their device history. onCreate
 * reads the staff from the arguments, setLayout binds the views and connects the adapter, and
 * fetchHistory asks the service for the page the adapter holds. handleDeviceHistory advances or
 * ends paging and appends results, and onLoadMore and onRetry call fetchHistory again. The
 * adapter's page value, shared between these methods, decides whether another request is sent.
 */
package me.obteno.io.staffdetail.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;

import me.obteno.io.net.IORestClient;

import util.WorkplaceUtils;
import me.obteno.io.ui.util.IOToast;
import logging.Logger;
import me.obteno.io.IOApp;
import me.obteno.io.cps.R;
import me.obteno.io.custom.dialog.InfoDialog;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.net.IOService;
import me.obteno.io.net.data.DeviceHistoryData;
import me.obteno.io.net.data.DeviceHistoryList;
import me.obteno.io.net.data.StaffLegacy;
import me.obteno.io.scheduleV2.view.IProfileView;
import me.obteno.io.staffdetail.adapter.DeviceHistoryRecyclerViewAdapter;

import dialog.BaseDialogFragment;

import listadapter.BaseListAdapter;

/**
 * Acts as click listener for both the toolbar and the list rows, and as the adapter's callback for
 * load-more and retry.
 */
public class DeviceHistoryDialogFragment extends BaseDialogFragment implements View.OnClickListener, BaseListAdapter.AdapterCallback {
    @BindView(R.id.sub_toolbar)
    IOSubToolBarV2View mToolBar;
    @BindView(R.id.iv_profile)
    IProfileView ivProfile;
    @BindView(R.id.tx_name)
    TextView txName;
    @BindView(R.id.tx_group)
    TextView txGroup;
    @BindView(R.id.empty_layer)
    LinearLayout emptyLayer;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    /**
     * Set in onCreate from the arguments; fetchHistory reads its UserId.
     */
    public StaffLegacy staff;

    public DeviceHistoryRecyclerViewAdapter adapter;
    /**
     * Runs on the main thread. A non-empty page with the IS_LAST check false moves on to the next
     * page; any other success sets the page to -1, which stops fetchHistory from sending further
     * requests.
     */
    private void handleDeviceHistory(DeviceHistoryList model) throws Exception {
        Logger.info("####", tag + " doOnNext" + model.toString());
        // A response that does not pass isSuccess shows the server error and leaves paging and the
        // list as they are.
        if (IORestClient.isSuccess(model)) {
            if (!model.body.list.isEmpty() && !WorkplaceUtils.isLast(model.body.IS_LAST)) {
                adapter.setPage(adapter.getPage() + 1);
            } else {
                adapter.setPage(-1);
            }

            // An empty page shows the empty view only when no earlier page filled the adapter.
            if (model.body.list.isEmpty() && adapter.getItemCount() == 0) {
                emptyLayer.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            } else {
                emptyLayer.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                adapter.addData(model.body.list);
            }
        } else {
            IORestClient.showResultError(model, context);
        }
        // Runs on both the success and the error-result path, so the loading indicator always ends
        // here.
        hideLoading();
    }
    /**
     * A transport or parsing failure shows an error and ends loading without changing the page, so
     * a later load-more asks for the same page again.
     */
    private void handleError(Throwable throwable) throws Exception {
        IORestClient.showError(tag, throwable, context);
        hideLoading();
    }
    private void handleComplete() throws Exception {
        Logger.debug("####", tag + " onComplete");
    }
    
    
    
    /**
     * Arguments are attached only when given; onCreate expects them to hold the staff entry.
     */
    public static DeviceHistoryDialogFragment newInstance(Bundle args) {
        DeviceHistoryDialogFragment fragment = new DeviceHistoryDialogFragment();
        if (args != null) fragment.setArguments(args);
        return fragment;
    }

    /**
     * Empties the list and requests again from whatever page the adapter holds after clear.
     */
    public void reload() {
        adapter.clear();
        fetchHistory();
    }

    @Override
    public void onRetry() {
        reload();
    }

    @Override
    public void setLayout() {
        Logger.debug("####", tag+"/setLayout");
        // Views must be bound before the toolbar, adapter and header below use them.
        unbinder = ButterKnife.bind(this, rootView);
        mToolBar.setListener(this);

        adapter = new DeviceHistoryRecyclerViewAdapter(context, this);
        mRecyclerView.setAdapter(adapter);
        LinearLayoutManager llm = new LinearLayoutManager(context);
        llm.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(llm);
        // Passing this lets the adapter call onLoadMore and onRetry on scroll and on retry.
        adapter.attachRecyclerView(mRecyclerView, this);

        // Without staff, the header keeps its layout defaults.
        if (staff != null) {
            ivProfile.setProfile(staff.ProfileImage, staff.IS_LEADER);
            txName.setText(staff.Name);
            txGroup.setText(staff.Group);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onDismissed() {

    }
    @Override
    public int getFragmentId() {
        return R.layout.dialog_fragment_device_history;
    }

    public void fetchHistory() {
        // A page of -1 means the last page has been reached, so no request is sent.
        if (adapter.getPage() == -1) return;

        showLoading();

        IOService apiService = IORestClient.getService();

        HashMap<String, String> params = IORestClient.getParams();
        params.put("PAGE", String.valueOf(adapter.getPage()));
        // Needs staff to be set, as onCreate does when the arguments hold it.
        params.put("USER_ID", staff.UserId);

        // The request is disposed when the fragment is destroyed, and results switch to the main
        // thread because the handlers touch views.
        apiService.rxDeviceHistory(params)
            .compose(bindUntilEvent(FragmentEvent.DESTROY))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                // Data Handler
                this::handleDeviceHistory,
                // Error Handler
                this::handleError,
                // Complete Handler
                this::handleComplete
            );
    }
    @Override
    public boolean onBackPressed() {
        dismiss();
        return true;
    }


    @Override
    public void onClick(View v) {
        // A profile view reads its position from a tag keyed by its own id; the toolbar's right
        // button closes the dialog.
        int id = v.getId();
        if (id == R.id.iv_profile) {
            int position = (int)v.getTag(id);
            DeviceHistoryData deviceHistory = adapter.getItemAt(position);
            if (deviceHistory != null) {
                new InfoDialog(context, InfoDialog.DIALOG_TYPE.ICON_INFO)
                    .setContent(getString(R.string.device_alert_login_face), deviceHistory.REG_DT, deviceHistory.USER_AUTH_IMG)
                    .show();
            }
        } else if (id == R.id.toolbar_right) {
            dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The app reference is set before the parent's onCreate runs.
        app = IOApp.instance;
        super.onCreate(savedInstanceState);


        Bundle args = getArguments();
        // Missing staff data shows a retry toast and closes the dialog instead of loading.
        if (args.containsKey("EXTRA_KEY_STAFF_DATA")) {
            staff = (StaffLegacy)args.getSerializable("EXTRA_KEY_STAFF_DATA");
        } else {
            IOToast.makeFromResource(context, R.string.dialog_fail_re_try).show();
            dismiss();
        }
    }


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable  ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger.debug("####", "onCreateView "+tag +" "+(rootView != null));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }



    /**
     * Each load-more call requests the current page, and that stops once the page becomes -1.
     */
    @Override
    public void onLoadMore() {
        fetchHistory();
    }
}
