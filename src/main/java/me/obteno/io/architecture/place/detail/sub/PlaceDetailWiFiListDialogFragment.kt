package me.obteno.io.architecture.place.detail.sub

import android.view.View
import cm.WorkplaceNavigator
import dagger.hilt.android.AndroidEntryPoint
import dm.PlaceDetailWifiListBinding
import gj.ApListAdapter
import me.obteno.io.architecture.kotlin.LiveDataObserver
import me.obteno.io.architecture.place.detail.main.PlaceDetailMainViewModel
import me.obteno.io.cps.R
import me.obteno.io.data.G
import me.obteno.io.scheduleV2.dialog.ConfirmDialogV2
import me.obteno.io.shared.workplace.ApData
import me.obteno.io.shared.workplace.WorkplaceLegacy
import me.obteno.io.util.AnalysisLegacy
import javax.inject.Inject

/**
 * Dialog for displaying the workplace Wi-Fi AP list
 *
 */
@AndroidEntryPoint
class PlaceDetailWiFiListDialogFragment @Inject constructor(
  val workplace: WorkplaceLegacy,
  val apList: List<ApData>,
  val parentViewModel: PlaceDetailMainViewModel
) : BaseViewModel<PlaceDetailWiFiListViewModel, PlaceDetailWifiListBinding>  (PlaceDetailWiFiListViewModel::class.java) {

    /**
     * Set in setupAdapter only when a context is available; reading it before that throws because
     * it is lateinit.
     */
    lateinit var adapter: ApListAdapter

    override fun getFragmentId(): Int {
        return R.layout.dialog_fragment_place_detail_wifi_list
    }

    override fun setupAdapter() {
        // With no context attached, no adapter is created and the recycler view is left without
        // one.
        context?.let {
            adapter = ApListAdapter(it)
            getViewDataBinding().apRecyclerView.setAdapter(adapter)
            getViewDataBinding().apRecyclerView.setTopButton(getViewDataBinding().topButton)
            getViewDataBinding().apRecyclerView.setTopButtonClickListener(View.OnClickListener { v -> expandAppBar(v) })
        }
    }

    /**
     * The visibility observer is registered before the initial list is pushed, so it sees the
     * first value.
     */
    override fun setupLayout() {
        // add observer
        getViewModel().getApListVisible().observe(this, LiveDataObserver<Boolean> { isVisible ->
            if (isVisible) {
                getViewDataBinding().apRecyclerView.setVisibility(View.VISIBLE)
                getViewDataBinding().emptyLayout.setVisibility(View.GONE)
            } else {
                // When the list is hidden the top button is hidden too; the visible branch does
                // not change it again.
                getViewDataBinding().apRecyclerView.setVisibility(View.GONE)
                getViewDataBinding().topButton.setVisibility(View.GONE)
                getViewDataBinding().emptyLayout.setVisibility(View.VISIBLE)
            }
        })

        // update list
        getWifiViewModel().setApList(apList)
    }
    private fun confirmWifiScan() {
        requestWifiScan()
    }

    // Wi-Fi osAuth 호출
    fun requestWifiScan() {
        AnalysisLegacy.logEvent("PWifiUpdate")
        // Requests a Wi-Fi-only scan through the host activity; the result is not handled here.
        WorkplaceNavigator.requestAuth(activity, G.AUTH_MODE.WIFI_SCAN_ONLY, getString(R.string.dialog_receiving_gps))
    }

    // (override) register notifications
    override fun setupNavigation() {

        // Wifi 등록 dialog 표시
        getWifiViewModel().getOpenWifiRegisterDialog().observe(this, LiveDataObserver<Unit> {
            // The dialog only appears when the view model fires the register event; confirming it
            // starts the Wi-Fi scan request.
            ConfirmDialogV2(context
                    , getString(R.string.dialog_wifi_reg_title)
                    , getString(R.string.dialog_wifi_reg_desc), {  confirmWifiScan() })
                    .setConfirmButton(R.string.dialog_common_btn_ok, -1).show()
        })
    }

    /**
     * The cast relies on the view model class passed to the base constructor.
     */
    fun getWifiViewModel(): PlaceDetailWiFiListViewModel {
        return this.getViewModel() as PlaceDetailWiFiListViewModel
    }


    override fun setupToolbar() {
        getViewDataBinding().toolbar.setOnBackClickListener { v -> closeDialog(v) }
        getViewDataBinding().toolbar.setTitle(R.string.workplace_wifi_list)
    }


    // Update List Items
    fun updateApList(apList: List<ApData>) {
        // Goes through the view model, so the observer registered in setupLayout updates the list
        // and the empty state.
        getWifiViewModel().setApList(apList)
    }

    /**
     * 상단 바를 펼친다. (사용)
     *
     * @param view View
     */
    private fun expandAppBar(view: View) {
        getViewDataBinding().appBar.setExpanded(true, true)
    }

    /**
     * dialog 를 닫는다. (사용)
     *
     * @param view View
     */
    private fun closeDialog(view: View) {
        dismiss()
    }
}
