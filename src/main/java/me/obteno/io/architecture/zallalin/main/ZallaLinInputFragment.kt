/*
 * Lets the user place a workplace on a map, checks how far a dragged marker lands, and hands the
 * saved workplace back to the calling activity. In setupLayout, view model LiveData drives the
 * list adapter, the map camera and the map card height. When workplaceLive delivers a workplace,
 * setupMap draws a draggable marker and reports its position to the view model. Each drag end goes
 * through positionFlow, and 500 ms after the last one the view model checks the distance.
 * setupNavigation turns view model events into dialogs and the final result intent. Once the
 * location is fixed, a back press must be confirmed.
 */
package me.obteno.io.architecture.zallalin.main

import workplace.adapter.WorkplaceEditAdapter
import app.binding.ZallaLinInputBinding
import me.obteno.io.architecture.kotlin.KotlinBaseFragment
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import me.obteno.io.architecture.board.select.repeatOnStarted
import me.obteno.io.architecture.data.zallalin.data.TEMP_WORKPLACE
import me.obteno.io.architecture.ext.debounce
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.Status
import me.obteno.io.architecture.zallalin.dialog.ZallaLinGuideDialog
import me.obteno.io.custom.dialog.InfoDialog
import me.obteno.io.data.FragmentIds
import me.obteno.io.data.G
import me.obteno.io.scheduleV2.dialog.ConfirmDialog
import me.obteno.io.shared.workplace.ZallaLin
import me.obteno.io.shared.workplace.TraceData
import me.obteno.io.shared.workplace.WorkplaceLegacy
import me.obteno.io.ui.util.IOToast
import me.obteno.io.util.FuncSet
import app.resources2.ResourceIds
import app.resources2.StringIds
import app.text.AppUtils
import logging.Logger
import me.obteno.io.cps.R
@AndroidEntryPoint(KotlinBaseFragment::class)
class ZallaLinInputFragment :
    Hilt_ZallaLinInputFragment<ZallaLinInputBinding, ZallaLinInputViewModel>(ZallaLinInputViewModel::class.java) {


    /**
     * Set only by confirmExit, so the back press that confirmExit re-sends passes straight through
     * onBackPressed instead of opening the dialog again.
     */
    private var exitConfirmed = false
    /**
     * Assigned in setupAdapter only when the binding has a view model; handleItemStatus and
     * notifyAdapterChanged rely on it being set.
     */
    private lateinit var adapter: WorkplaceEditAdapter

    // 마커 드래그가 끝난 위치 (debounce 후 거리 확인에 사용)
    private val positionFlow = MutableSharedFlow<Pair<Double, Double>>()
    /**
     * Read-only view collected in setupLayout; with the default settings of MutableSharedFlow
     * there is no replay, so a position emitted while nothing collects is dropped.
     */
    private val positionState = positionFlow.asSharedFlow()

    override fun getFragmentId(): Int = FragmentIds.TEMP_WORKPLACE_INPUT

    /**
     * Returning true consumes the press; when the location is fixed and not yet confirmed, the
     * dialog's confirm action runs confirmExit, which triggers a second press that returns false.
     */
    override fun onBackPressed(): Boolean {
        return if (viewModel.locationFixed && !exitConfirmed) {
            ConfirmDialog(baseActivity, getString(R.string.exit_confirm_title), getString(R.string.exit_confirm_message), null) { confirmExit() }.show()
            true
        } else {
            false
        }
    }

    override fun setupAdapter() {
        viewDataBinding.viewModel?.let {
            adapter = WorkplaceEditAdapter(it)
            viewDataBinding.listNearby.adapter = adapter
        }
    }

    override fun setupLayout() {
        // Only the NAVER map type replaces the address text with that map type's guide string.
        if (FuncSet.getInstance().mapType == G.MAP.TYPE.NAVER) {
            viewDataBinding.textAddress.text = getString(FuncSet.getInstance().mapType.guide)
        }

        with(viewModel) {
            first.observe(this@ZallaLinInputFragment, EventObserver { handleItemStatus(it) })
            loadingEventLive.observe(this@ZallaLinInputFragment) { notifyAdapterChanged(it) }
            // Debounced by 500 ms, so a burst of track updates moves the camera once, to the last
            // value.
            trackDataLive.debounce(500L, lifecycleScope).observe(this@ZallaLinInputFragment) { updateMarker(it as TraceData) }
            buttonEnableLive.observe(this@ZallaLinInputFragment) { updateMapHeight(it) }

            viewDataBinding.mapView.parentScrollView = viewDataBinding.coordinatorLayout

            // The drag callback cannot suspend, so the emit is launched in a coroutine.
            viewDataBinding.mapView.setOnMarkerDragEnd { lat, lng ->
                Logger.logDebugMessage("rowan || dragEnd..MoveMarker")
                lifecycleScope.launch {
                    positionFlow.emit(lat to lng)
                }
            }

            this@ZallaLinInputFragment.repeatOnStarted {
                // The debounce plus collectLatest means drags ending at 0 ms and 300 ms give one
                // checkDistance, for the 300 ms position, at about 800 ms.
                positionState.debounce(500L).collectLatest { pos -> viewModel.checkDistance(pos.first, pos.second) }
            }

            // Bound to the view lifecycle, while the observers above use the fragment itself as
            // owner.
            this.workplaceLive.observe(viewLifecycleOwner, ::updateWorkplace)
            loadGps()
        }


    }

    override fun setupNavigation() {
        with(viewModel) {
            premisesLive.observe(this@ZallaLinInputFragment) { showDialogForCode(it) }
            refreshEventLive.observe(this@ZallaLinInputFragment) { showZallaLinDialog() }
            distanceEventLive.observe(this@ZallaLinInputFragment) { showMessageCode(it) }
            saveEventLive.observe(this@ZallaLinInputFragment) { setResultWorkplace(it) }
        }
    }

    override fun setupToolbar() {
        viewDataBinding.toolbar.setOnBackClickListener(::onToolbarBack)
    }

    private fun confirmExit() {
        exitConfirmed = true
        baseActivity.onBackPressed()
    }

    /**
     ** 맵 생성시 호출
     * @param workplace: 근무지 상세
     */
    private fun setupMap(workplace: WorkplaceLegacy) {
        Logger.logDebugMessage("rowan || setMap")
        // Marker drawing waits for the map to be ready, but the view model gets the location right
        // away.
        viewDataBinding.mapView.setMapReady { drawWorkplaceMarker(workplace) }
        viewModel.updateLocation(workplace.WORKPLACE_LAT, workplace.WORKPLACE_LNG)
    }

    /**
     ** 근무지 마커 그리기
     * @param workplace: 근무지 위치와 허용반경
     */
    private fun drawWorkplaceMarker(workplace: WorkplaceLegacy) {
        viewDataBinding.mapView.setMarker(
            TraceData().apply {
                WORKPLACE_LAT = workplace.WORKPLACE_LAT
                WORKPLACE_LNG = workplace.WORKPLACE_LNG
                radius = workplace.radius
                markerId = R.id.workplace_marker
                // Marker and map are both made draggable, which the drag end callback in
                // setupLayout depends on.
                isDrag = true
            }
        )

        viewDataBinding.mapView.setDraggable(true)
        viewDataBinding.mapView.setZoomControllerEnable(false)
    }

    /**
     ** 맵 갱신시 호출
     */
    private fun updateMarker(data: TraceData) {
        Logger.logDebugMessage("rowan || setMarker")
        viewDataBinding.mapView.setMapReady { moveMarkerTo(data) }
    }

    /**
     ** 해당 위치로 지도 이동
     */
    private fun moveMarkerTo(trace: TraceData) {
        viewDataBinding.mapView.moveCameraPosition(trace.WORKPLACE_LAT, trace.WORKPLACE_LNG)
    }

    /**
     * @param enable - 버튼 활성화 시 지도 높이 변경
     */
    private fun updateMapHeight(enable: Boolean){
        val params = viewDataBinding.cardLocation.layoutParams
        // 360 dp when the button is enabled and 110 dp when not, converted to pixels before being
        // applied.
        params.height = AppUtils.dpToPx(if (enable) 360 else 110)
        viewDataBinding.cardLocation.layoutParams = params
    }

    private fun updateWorkplace(workplace: WorkplaceLegacy) {
        Logger.logDebugMessage("rowan || updateWorkplace")
        setupMap(workplace)
    }

    private fun handleItemStatus(it: NetworkState) {
        adapter.setLoadState(it)
        if (it.status == Status.FAILED) {
            IOToast.makeFromText(context, getString(R.string.network_error)).show()
        }
    }

    private fun notifyAdapterChanged(integer: Int) {
        // A non-negative value refreshes that one row; any negative value refreshes the whole
        // list.
        if (integer >= 0) adapter.notifyItemChanged(integer) else adapter.notifyDataSetChanged()
    }

    private fun showDialogForCode(s: String) {
        // Any other code is ignored here.
        if (s == "54009") {
            InfoDialog(requireContext(), InfoDialog.DIALOG_TYPE.ICON)
                .setMessageAndSub(getString(R.string.error_notice_title), getString(R.string.error_notice_message), R.drawable.info_icon).show()
        }
    }

    private fun showZallaLinDialog() = ZallaLinGuideDialog(baseActivity).show()

    private fun showMessageCode(integer: Int) {
        InfoDialog(requireContext(), InfoDialog.DIALOG_TYPE.ICON)
            .setMessageWithIcon(getString(R.string.distance_warning_message,integer.toString()), R.drawable.info_icon).show()
    }

    private fun setResultWorkplace(workplace: TEMP_WORKPLACE) {
        val intent = Intent()
        // Copies the fragment's arguments so the caller gets back what it passed in, plus the two
        // workplace extras.
        arguments?.let { intent.putExtras(it) }
        intent.putExtra("EXTRA_KEY_TEMP_WORKPLACE", workplace)
        intent.putExtra("EXTRA_KEY_TEMP_WORKPLACE2", ZallaLin(
            null,
            workplace.TEMP_WORKPLACE_REASON
        ).apply {
            workplaceId = workplace.TEMP_WORKPLACE_ID
            // Coordinates arrive as strings; null or unparsable text becomes 0.0, so "37.5" gives
            // 37.5 and "abc" gives 0.0.
            workplaceLat = workplace.TEMP_WORKPLACE_LAT?.toDoubleOrNull() ?: 0.0
            workplaceLng = workplace.TEMP_WORKPLACE_LNG?.toDoubleOrNull() ?: 0.0
            workplaceName = workplace.TEMP_WORKPLACE_NAME
        })
        // Ends the host activity with result code 17 and this intent.
        baseActivity.finishWithResult(17, intent)
    }

    private fun onToolbarBack(view: View) = baseActivity.onBackPressed()

    companion object {
        // The bundle becomes the arguments that setResultWorkplace later copies into the result.
        fun newInstance(bundle: Bundle?): ZallaLinInputFragment {
            val newFragment = ZallaLinInputFragment()
            newFragment.arguments = bundle
            return newFragment
        }
    }
}
