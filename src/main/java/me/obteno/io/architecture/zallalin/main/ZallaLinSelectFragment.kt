/*
 * Shows a list of workplace choices with a map, and ends the host activity with a result built
 * from whichever item the user picks. setupAdapter, setupLayout and setupNavigation connect the
 * view model's LiveData to private handlers. Those handlers resize the map, place markers, refresh
 * rows or finish the activity. A selection finishes with result code 17 and carries the item in an
 * Intent extra. The "no workplace" path finishes with code 24 and the view model's authMode. A
 * TEMP_WORKPLACE that lacks a reason, when isDetailedAttWriteReasonEnabled is true, first goes
 * through a confirm dialog and then a detail dialog.
 */
package me.obteno.io.architecture.zallalin.main

import workplace.adapter.WorkplaceAdapter
import app.binding.MapCoordinatorBinding
import me.obteno.io.architecture.kotlin.KotlinBaseFragment
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Observer
import app.callbacks.ResultListener
import jalderia.IOText
import dagger.hilt.android.AndroidEntryPoint
import me.obteno.core.config.client.ClientConfig
import me.obteno.design_system.util.IOTypeface
import me.obteno.domain.usecase.workplace.isDetailedAttWriteReasonEnabled
import me.obteno.io.architecture.common.dialog.ComposeConfirmDialog
import me.obteno.io.architecture.data.zallalin.data.TEMP_WORKPLACE
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.Status
import me.obteno.io.architecture.zallalin.dialog.ZallaLinDetailDialogFragment
import me.obteno.io.data.FragmentIds
import me.obteno.io.shared.workplace.ZallaLin
import me.obteno.io.shared.workplace.TraceData
import me.obteno.io.shared.workplace.WifiData
import me.obteno.io.shared.workplace.WorkplaceLegacy
import me.obteno.io.ui.util.IOToast
import app.resources2.StringIds
import theme.IOColors
import app.text.AppUtils
import me.obteno.io.cps.R

@AndroidEntryPoint(KotlinBaseFragment::class)
class ZallaLinSelectFragment : Hilt_ZallaLinSelectFragment<MapCoordinatorBinding, ZallaLinViewModel2>(ZallaLinViewModel2::class.java) {

    companion object {
        fun newInstance(args: Bundle?): ZallaLinSelectFragment {
            val fragment = ZallaLinSelectFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Read by onLoadStateChanged and refreshItem, so it must be assigned before load-state or
     * count values are delivered, or the lateinit access throws.
     */
    lateinit var adapter: WorkplaceAdapter

    override fun getFragmentId(): Int {
        return FragmentIds.fragment_temp_workplace_select
    }

    override fun setupAdapter() {
        // The cast throws ClassCastException if the view model does not implement ResultListener.
        adapter = WorkplaceAdapter(viewModel as ResultListener)
        viewDataBinding.recyclerView.adapter = adapter
    }

    override fun setupLayout() {
        // Load state comes through EventObserver, while the other sources use plain Observers.
        viewModel.first.observe(this, EventObserver {
            onLoadStateChanged(it)
        })
        viewModel.countLiveData.observe(this, Observer {
            refreshItem(it)
        })
        viewModel.toggle.observe(this, Observer {
            updateMapHeight(it)
        })
        viewModel.markers.observe(this, Observer {
            showTraces(it)
        })
        viewDataBinding.mapView.parentScrollView = viewDataBinding.coordinator
    }

    override fun setupNavigation() {
        viewModel.selectedWorkplace.observe(this, Observer {
            onWorkplaceSelected(it)
        })
        viewModel.addWorkplaceClick.observe(this, Observer {
            openInputPage(it)
        })
        viewModel.noWorkplaceClick.observe(this, Observer {
            returnAuthMode(it)
        })
    }

    override fun setupToolbar() {
        viewDataBinding.toolBar.setBackClickListener { view -> onBackClicked(view) }
    }

    private fun updateMapHeight(toggle: Boolean) {
        val lp = viewDataBinding.mapCard.layoutParams
        // For example, toggle true gives 360 dp and false gives 110 dp, both converted to pixels;
        // reassigning layoutParams makes the view lay itself out again with the new height.
        lp.height = AppUtils.dpToPx(if (toggle) 360 else 110)
        viewDataBinding.mapCard.layoutParams = lp
    }

    /**
     * The callback's Boolean decides whether the screen finishes, so the dialog's outcome drives
     * finishWithWorkplace.
     */
    fun showDetailDialog(zallaLin: TEMP_WORKPLACE) {
        ZallaLinDetailDialogFragment.newInstance(
            zallaLin.TEMP_WORKPLACE_ID,
            true
        ) { dismiss: Boolean ->
            finishWithWorkplace(zallaLin, dismiss)
        }.apply {
            AppUtils.showFragmentIfAbsent(childFragmentManager, this)
        }
    }

    private fun finishWithWorkplace(
        zallaLin: TEMP_WORKPLACE,
        dismiss: Boolean
    ) {
        // When dismiss is false nothing happens and the user stays on this screen.
        if (dismiss) {
            val data = Intent()
            data.putExtra("EXTRA_KEY_TEMP_WORKPLACE", zallaLin)
            // This intent holds only the workplace, without the copied arguments or the
            // EXTRA_KEY_TEMP_WORKPLACE2 extra that onWorkplaceSelected adds.
            baseActivity.finishWithResult(17, data)
        }
    }

    private fun showTraces(traces: ArrayList<TraceData>) {
        // Marker placement and the drag and zoom settings all sit inside setMapReady's block; an
        // empty list adds no markers but still turns off dragging and zoom controls.
        viewDataBinding.mapView.setMapReady {
            if (traces.isNotEmpty()) {
                viewDataBinding.mapView.setMarker(*traces.toTypedArray())
            }
            viewDataBinding.mapView.setDraggable(false)
            viewDataBinding.mapView.setZoomControllerEnable(false)
        }
    }

    private fun onLoadStateChanged(it: NetworkState) {
        adapter.setLoadState(it)
        // Every state goes to the adapter, but only FAILED also shows a toast.
        if (it.status == Status.FAILED) {
            IOToast.makeFromText(context, getString(R.string.load_failed)).show()
        }
    }

    private fun refreshItem(it: Int) {
        // For example, 3 refreshes only row 3, while any negative value such as -1 redraws the
        // whole list.
        if (it >= 0) adapter.notifyItemChanged(it)
        else adapter.notifyDataSetChanged()
    }

    private fun onWorkplaceSelected(it: Any?) {
        val responseData = Intent()
        // The result starts as a copy of this fragment's arguments, if there are any.
        arguments?.apply { responseData.putExtras(this) }
        if (it is TEMP_WORKPLACE) {
            // It finishes at once if the workplace already has a reason or the feature is off;
            // otherwise, for example with an empty reason and the feature on, it takes the dialog
            // path.
            if (!it.TEMP_WORKPLACE_REASON.isNullOrEmpty() || !isDetailedAttWriteReasonEnabled(
                    ClientConfig
                )
            ) {
                responseData.putExtra("EXTRA_KEY_TEMP_WORKPLACE", it)
                responseData.putExtra("EXTRA_KEY_TEMP_WORKPLACE2",
                    ZallaLin(null, it.TEMP_WORKPLACE_REASON).apply {
                        workplaceId = it.TEMP_WORKPLACE_ID
                        // A null or unparsable coordinate becomes 0.0; "37.5" becomes 37.5.
                        workplaceLat = (it.TEMP_WORKPLACE_LAT ?: "").toDoubleOrNull() ?: 0.0
                        workplaceLng = (it.TEMP_WORKPLACE_LNG ?: "").toDoubleOrNull() ?: 0.0
                        workplaceName = it.TEMP_WORKPLACE_NAME
                    }
                )
            } else {
                showConfirmDialog(it)
                // The return keeps the activity from finishing here; finishing happens later, only
                // if the detail dialog reports dismiss as true.
                return
            }
        } else if (it is WifiData) {
            // MATCH_CNT is carried over as wifiCount in the WorkplaceLegacy object.
            responseData.putExtra("EXTRA_KEY_PLACE_DATA",
                WorkplaceLegacy().apply {
                    WORKPLACE_ID = it.WORKPLACE_ID
                    WORKPLACE_NAME = it.WORKPLACE_NAME
                    wifiCount = it.MATCH_CNT
                    authWifiList = it.WIFI_LIST
                    WORKPLACE_ADDR = it.WORKPLACE_ADDR
                }
            )
        }
        // Any other type, including null, still finishes with code 17 and only the copied
        // arguments.
        baseActivity.finishWithResult(17, responseData)
    }

    fun showConfirmDialog(workplace: TEMP_WORKPLACE) {
        // Confirming opens the detail dialog, and the dialog's content is only a title.
        ComposeConfirmDialog(
            requireActivity(),
            cancelable = true,
            onConfirm = {
                showDetailDialog(workplace)
            },
            content = {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(horizontal = 28.dp, vertical = 32.dp)
                ) {
                    IOText(
                        text = stringResource(R.string.confirm_dialog_title),
                        color = IOColors.titleText,
                        fontSize = 18.sp,
                        typeface = IOTypeface.SEMI_BOLD
                    )
                }
            }
        ).show()
    }

    private fun openInputPage(it: Unit) {
        // The input page gets the same arguments this fragment received.
        baseActivity.showFragment(ZallaLinInputFragment.newInstance(arguments), true)
    }

    private fun returnAuthMode(it: Unit) {
        val responseData = Intent()
        responseData.putExtra(
            "EXTRA_KEY_AUTH_MODE",
            viewModel.authMode
        )
        // Code 24, unlike 17 for a selection, lets the caller tell this outcome apart.
        baseActivity.finishWithResult(24, responseData)
    }

    private fun onBackClicked(view: View) {
        // Back finishes the activity without setting a result here.
        baseActivity.finish()
    }

}
