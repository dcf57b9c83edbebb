/*
 * Full-screen dialog that lists a workplace's Wi-Fi access points through its own
 * PlaceDetailWiFiListViewModel. The AP list given at construction goes to the view model during
 * layout setup, and updateApList pushes later lists the same way. An observer on the view model's
 * visibility flag swaps between the recycler view and an empty layout. A second observer answers
 * the view model's register-dialog event with a confirmation dialog, whose confirm action starts a
 * Wi-Fi scan through the authentication screen. Toolbar navigation dismisses the dialog, and the
 * recycler's top button expands the app bar.
 */
package me.obteno.io.architecture.place.detail.sub

import android.view.View
import androidx.lifecycle.Observer
import app.binding.PlaceDetailWifiListBinding
import dagger.hilt.android.AndroidEntryPoint
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment
import me.obteno.io.architecture.place.detail.main.PlaceDetailMainViewModel
import me.obteno.io.cps.R
import me.obteno.io.data.AppNavigator
import me.obteno.io.data.G
import me.obteno.io.scheduleV2.dialog.ConfirmDialog
import me.obteno.io.shared.workplace.ApData
import me.obteno.io.shared.workplace.WorkplaceLegacy
import me.obteno.io.util.AnalysisLegacy

/**
 * Dialog for displaying the workplace Wi-Fi AP list
 *
 */
@AndroidEntryPoint(KotlinBaseDialogFragment::class)
class PlaceDetailWiFiListDialogFragment(
  val workplace: WorkplaceLegacy,
  val apList: List<ApData>?,
  val parentViewModel: PlaceDetailMainViewModel
) : Hilt_PlaceDetailWiFiListDialogFragment<PlaceDetailWifiListBinding, PlaceDetailWiFiListViewModel>(PlaceDetailWiFiListViewModel::class.java) {

    lateinit var adapter: ApListAdapter

    override fun getFragmentId(): Int {
        return R.layout.dialog_fragment_place_detail_wifi_list
    }

    override fun setupAdapter() {
        // The adapter is created only when the fragment has a context; otherwise adapter stays
        // unassigned, and reading a lateinit property before assignment throws.
        context?.let {
            adapter = ApListAdapter(it)
            viewDataBinding.apRecyclerView.setAdapter(adapter)
            viewDataBinding.apRecyclerView.setTopButton(viewDataBinding.topButton)
            viewDataBinding.apRecyclerView.setTopButtonClickListener(View.OnClickListener { v -> expandAppBar(v) })
        }
    }

    override fun setupLayout() {
        // add observer
        viewModel.getApListVisible().observe(this, Observer<Boolean> { isVisible ->
            if (isVisible) {
                viewDataBinding.apRecyclerView.setVisibility(View.VISIBLE)
                viewDataBinding.emptyLayout.setVisibility(View.GONE)
            } else {
                viewDataBinding.apRecyclerView.setVisibility(View.GONE)
                // Only the empty branch hides the top button; the visible branch does not touch
                // it.
                viewDataBinding.topButton.setVisibility(View.GONE)
                viewDataBinding.emptyLayout.setVisibility(View.VISIBLE)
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
        AnalysisLegacy.logFirebaseEvent("PWifiUpdate")
        // The analytics event is logged before the authentication screen opens in WIFI_SCAN_ONLY
        // mode, so a scan that later fails or is cancelled is still counted.
        AppNavigator.openAuthentication(activity, G.AUTH_MODE.WIFI_SCAN_ONLY, getString(R.string.dialog_receiving_gps))
    }

    // (override) register notifications
    override fun setupNavigation() {

        // Wifi 등록 dialog 표시
        getWifiViewModel().getOpenWifiRegisterDialog().observe(this, EventObserver<Unit> {
            ConfirmDialog(context
                    , getString(R.string.dialog_wifi_reg_title)
                    , getString(R.string.dialog_wifi_reg_desc), {  confirmWifiScan() })
                    .setConfirmTextRes(R.string.dialog_common_btn_ok).show()
        })
    }

    fun getWifiViewModel(): PlaceDetailWiFiListViewModel {
        return viewModel
    }


    override fun setupToolbar() {
        viewDataBinding.toolbar.setNavigationOnClickListener { v -> closeDialog(v) }
        viewDataBinding.toolbar.setTitle(R.string.workplace_wifi_list)
    }


    // Update List Items
    fun updateApList(apList: List<ApData>) {
        getWifiViewModel().setApList(apList)
    }

    /**
     * 상단 바를 펼친다. (사용)
     *
     * @param view View
     */
    private fun expandAppBar(view: View) {
        viewDataBinding.appBar.setExpanded(true, true)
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
