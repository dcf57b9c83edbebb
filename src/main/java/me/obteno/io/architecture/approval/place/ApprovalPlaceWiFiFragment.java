/*
 * Lists the Wi-Fi access points recorded for a place approval. refreshUi builds a vertical list
 * with a WifiAdapter that uses this fragment as its click listener, and gets a PhotoViewModel from
 * the host activity. When the pager selects this page it calls onHide, which fills the adapter
 * from the approval and its non-passed images, then publishes the adapter's list to the view
 * model. A tap on a connect button selects the access point stored in that button's tag.
 */
package me.obteno.io.architecture.approval.place;


import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dagger.hilt.android.AndroidEntryPoint;

import approval.place.ApprovalPlaceBaseFragment;

import adapter.WifiAdapter;

import viewmodel.PhotoViewModel;

import me.obteno.io.custom.view.IRecyclerView;
import me.obteno.io.data.FragmentIds;
import me.obteno.io.net.data.ApprovalLegacy;
import me.obteno.io.shared.workplace.ApData;
import me.obteno.io.cps.R;

@AndroidEntryPoint(ApprovalPlaceBaseFragment.class)
public class ApprovalPlaceWiFiFragment extends Hilt_ApprovalPlaceWiFiFragment implements View.OnClickListener {

    /**
     * Created in refreshUi; refreshWifiList and onClick use it, so both depend on refreshUi having
     * run first.
     */
    public WifiAdapter wifiAdapter;
    public ImageView topButton;
    public IRecyclerView wifiList;
    public PhotoViewModel viewModel;

    /**
     * Stores only the approval and mode; initContent finishes the activity if either is missing.
     */
    public static ApprovalPlaceWiFiFragment newInstance(ApprovalLegacy data, int mode) {
        ApprovalPlaceWiFiFragment f = new ApprovalPlaceWiFiFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("EXTRA_KEY_DATA", data);
        bundle.putInt("EXTRA_KEY_MODE", mode);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void refreshUi() {
        super.refreshUi();
        initViews(rootView);
        // The view model is scoped to the host activity rather than this fragment, so the access
        // point list set below reaches the presenter, which reads it from the same activity.
        viewModel = new ViewModelProvider(requireActivity()).get(PhotoViewModel.class);
        // The adapter gets this fragment as its click listener, which routes the connect-button
        // taps to onClick, and the mode for its own display.
        wifiAdapter = new WifiAdapter(context, this, mode);
        wifiList.setAdapter(wifiAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        wifiList.setLayoutManager(layoutManager);
        // The list is given the top button view, so the list, not this fragment, drives that
        // button.
        wifiList.setTopButton(topButton);
    }

    private void initViews(View view) {
        topButton = view.findViewById(R.id.imageView_top_button);
        wifiList = view.findViewById(R.id.iRecyclerView_wifi_list);
    }

    @Override
    public void initContent() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            requireActivity().finish();
            return;
        }

        if (bundle.getSerializable("EXTRA_KEY_DATA") == null || bundle.getSerializable("EXTRA_KEY_MODE") == null) {
            requireActivity().finish();
            return;
        }

        approvalData = (ApprovalLegacy) bundle.getSerializable("EXTRA_KEY_DATA");
        mode = bundle.getInt("EXTRA_KEY_MODE");
    }

    @Override
    public void onClick(View view) {
        // Other clickable views that reach this listener are ignored; only the connect button
        // carries an ApData tag to select.
        if (view.getId() == R.id.imageButton_wifi_connect) {
            ApData data = (ApData) view.getTag();
            wifiAdapter.selectAp(data);
        }
    }

    @Override
    public void onHide() {
        refreshWifiList();
    }

    /**
     * Collects access points from the approval's own list and from up to four images: IMG_1 to
     * IMG_4, skipping any that are null or for which isPass() returns true.
     */
    public final void refreshWifiList() {
        wifiAdapter.addApList(approvalData.WIFI_LIST);

        if (approvalData.IMG_1 != null && !approvalData.IMG_1.isPass()) {
            wifiAdapter.addApList(approvalData.IMG_1.WIFI_LIST);
        }

        if (approvalData.IMG_2 != null && !approvalData.IMG_2.isPass()) {
            wifiAdapter.addApList(approvalData.IMG_2.WIFI_LIST);
        }

        if (approvalData.IMG_3 != null && !approvalData.IMG_3.isPass()) {
            wifiAdapter.addApList(approvalData.IMG_3.WIFI_LIST);
        }

        if (approvalData.IMG_4 != null && !approvalData.IMG_4.isPass()) {
            wifiAdapter.addApList(approvalData.IMG_4.WIFI_LIST);
        }
        // The view model receives the adapter's merged list, so readers of PhotoViewModel see the
        // same entries as the screen.
        viewModel.setApList(wifiAdapter.getApList());
        // Notified after all additions, so the list redraws once for the whole batch.
        wifiAdapter.notifyDataSetChanged();
    }

    @Override
    public int getFragmentId() {
        return FragmentIds.APPROVAL_PLACE_WIFI;
    }
}
