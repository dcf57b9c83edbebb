/*
 * Lists a staff member's device history records in a dialog, one page at a time. onCreate takes
 * the staff record from the arguments; initView wires the list, its adapter and the load-more
 * listener, and fills the header. Each onResume or refresh clears the adapter and requests from
 * the adapter's current page, and reaching the end of the list calls onLoadMore for the next page.
 * Loading stops once a response sets the adapter's page to -1. Tapping a profile view in a row
 * opens a dialog with that record's date and auth image.
 */
package app.attendance;

import base.AppDialog;


import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.text.AppUtils;

import listadapter.BaseListAdapter;

import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;

import app.resources2.StringIds;

import me.obteno.io.staffdetail.adapter.DeviceHistoryRecyclerViewAdapter;

import me.obteno.io.IOApp;
import me.obteno.io.custom.dialog.InfoDialog;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.data.FragmentIds;
import me.obteno.io.net.IORestClient;
import me.obteno.io.net.IOService;
import me.obteno.io.net.data.DeviceHistoryData;
import me.obteno.io.net.data.DeviceHistoryList;
import me.obteno.io.net.data.StaffLegacy;
import me.obteno.io.scheduleV2.view.IProfileView;
import me.obteno.io.ui.util.IOToast;

import logging.Logger;
import me.obteno.io.cps.R;
public class DeviceHistoryFragment extends AppDialog implements
        View.OnClickListener, BaseListAdapter.LoadMoreListener {
    public IOSubToolBarV2View toolBar;
    public IProfileView        profileView;
    public TextView            nameText;
    public TextView            groupText;
    public DeviceHistoryRecyclerViewAdapter adapter;
    public LinearLayout        emptyLayout;
    public RecyclerView        recyclerView;
    /**
     * Stays null when the arguments lack it; onCreate then dismisses.
     */
    public StaffLegacy staffData;

    private void bindViews(final View contentView) {
        toolBar = (IOSubToolBarV2View) contentView.findViewById(R.id.toolbar);
        profileView = (IProfileView) contentView.findViewById(R.id.profileView);
        nameText = (TextView) contentView.findViewById(R.id.nameText);
        groupText = (TextView) contentView.findViewById(R.id.groupText);
        emptyLayout = (LinearLayout) contentView.findViewById(R.id.emptyLayout);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
    }

    public static DeviceHistoryFragment newInstance(final Bundle extra) {

        final DeviceHistoryFragment fragment = new DeviceHistoryFragment();
        if (extra != null) {
            fragment.setArguments(extra);
        }
        return fragment;
    }

    @Override
    public void onRefresh() {
        reload();
    }

    @Override
    public void initView() {
        Logger.info("####", tag + "/setLayout");
        bindViews(rootView);
        toolBar.setClickListener(this);
        adapter = new DeviceHistoryRecyclerViewAdapter(context, this);
        recyclerView.setAdapter(adapter);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // The adapter watches this RecyclerView and calls onLoadMore when more rows are needed.
        adapter.setLoadMoreListener(recyclerView, this);
        // The header is filled only when staff data is present.
        if (staffData != null) {
            profileView.setImageWithBadge(staffData.ProfileImage, staffData.IS_LEADER);
            nameText.setText(staffData.Name);
            groupText.setText(staffData.Group);
        }
    }

    @Override
    public void initData() {

    }

    /**
     * Each request sends the default parameters plus PAGE, read from the adapter, and USER_ID.
     */
    public void loadDeviceHistory() {
        // a page of -1 means the last page has already been loaded
        if (adapter.getPage() == -1) {
            return;
        }
        showProgress();
        final IOService service = IORestClient.getService();
        final HashMap<String, String> extra = IORestClient.getDefaultParams();
        extra.put("PAGE", String.valueOf(adapter.getPage()));
        extra.put("USER_ID", staffData.UserId);
        service.rxDeviceHistory(extra)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onHistoryLoaded, this::onHistoryError, this::onHistoryComplete);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public final void onHistoryLoaded(final DeviceHistoryList data) {
        Logger.verbose("####", tag + " doOnNext" + data.toString());
        if (IORestClient.isSuccess(data)) {
            // The page advances only when the list is non-empty and isStringZero accepts IS_LAST.
            // For example, page 1 with items and IS_LAST "0" makes the next request page 2; an
            // empty list or any other IS_LAST sets -1 and stops loading.
            if (!data.body.list.isEmpty() && AppUtils.isStringZero(data.body.IS_LAST)) {
                adapter.setPage(adapter.getPage() + 1);
            } else {
                adapter.setPage(-1);
            }
            // An empty response shows the empty layout only when no earlier page filled the
            // adapter.
            if (data.body.list.isEmpty() && adapter.getItemCount() == 0) {
                emptyLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                emptyLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                adapter.addItems(data.body.list);
            }
        } else {
            IORestClient.showError(data, context);
        }
        // Progress is hidden on both success and server error, so onHistoryComplete only logs.
        hideProgress();
    }

    public final void onHistoryError(final Throwable e) {
        IORestClient.handleThrowable(tag, e, context);
        hideProgress();
    }

    public final void onHistoryComplete() {
        Logger.info("####", tag + " onComplete");
    }

    @Override
    public int getFragmentId() {
        return FragmentIds.DEVICE_HISTORY;
    }

    /**
     * Back always closes the dialog and reports the event as handled.
     */
    @Override
    public boolean onBackPressed() {
        dismiss();
        return true;
    }

    @Override
    public void onClick(final View view) {
        final int id = view.getId();
        if (id == IOSubToolBarV2View.RIGHT_ICON_ID) {
            dismiss();
        } else if (id == R.id.profileView) {
            // The row position is read from the view's tag keyed by its own id; if no item is
            // found at that position, nothing opens.
            final int position = (int) view.getTag(id);
            final DeviceHistoryData data = adapter.getItemAt(position);
            if (data != null) {
                new InfoDialog(context, InfoDialog.DIALOG_TYPE.ICON_INFO)
                        .setMessageSubAndIcon(getString(R.string.deviceHistoryTitle), data.REG_DT, data.USER_AUTH_IMG)
                        .show();
            }
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        themeColor = IOApp.themeColor23;
        super.onCreate(savedInstanceState);
        final Bundle extra = getArguments();
        if (extra != null && extra.containsKey("EXTRA_KEY_STAFF_DATA")) {
            staffData = (StaffLegacy) extra.getSerializable("EXTRA_KEY_STAFF_DATA");
        } else {
            IOToast.makeFromResource(context, R.string.invalidDataMessage)
                    .show();
            dismiss();
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        Logger.info("####", "onCreateView " + tag + " " + (rootView != null));
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void onResume() {
        super.onResume();
        // The first page loads as the dialog shows (later pages on scroll), as AttendanceFragment loads its day.
        reload();
    }


    /**
     * Clearing before loading drops the old rows, so refreshed pages are not appended after them.
     */
    public void reload() {
        adapter.clear();
        loadDeviceHistory();
    }

    @Override
    public void onLoadMore() {
        loadDeviceHistory();
    }
}
