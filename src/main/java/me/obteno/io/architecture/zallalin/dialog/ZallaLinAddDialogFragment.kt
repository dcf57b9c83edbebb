package me.obteno.io.architecture.zallalin.dialog

import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment
import android.os.Bundle
import app.binding.ZallaLinAddBinding
import app.checkin.WidgetAdapter
import dagger.hilt.android.AndroidEntryPoint
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.shared.workplace.TraceData
import me.obteno.io.ui.util.IOToast
import me.obteno.io.cps.R
import me.obteno.io.cps.R.drawable as DrawableIds

/**
 * Adds a temporary workplace: a name (and reason) in the widget list, the place on the map, at
 * first the device's last location. The callback gets true once the workplace is added.
 */
@AndroidEntryPoint(KotlinBaseDialogFragment::class)
class ZallaLinAddDialogFragment :
    Hilt_ZallaLinAddDialogFragment<ZallaLinAddBinding, ZallaLinAddViewModel>(ZallaLinAddViewModel::class.java) {

    companion object {
        fun newInstance(callback: (Boolean) -> Unit): ZallaLinAddDialogFragment =
            ZallaLinAddDialogFragment().also {
                it.arguments = Bundle()
                it.callback = callback
            }
    }

    private var callback: ((Boolean) -> Unit)? = null
    private lateinit var adapter: WidgetAdapter

    override fun getFragmentId(): Int = R.layout.dialog_zalla_lin_add

    override fun setupToolbar() {
        viewDataBinding.toolBar.setBackClickListener { dismiss() }
    }

    override fun setupAdapter() {
        adapter = WidgetAdapter(viewModel)
        viewDataBinding.recyclerView.adapter = adapter
    }

    override fun setupLayout() {
        viewModel.getWorkplaceDataEvent().observe(this, ::showLocation)
        viewDataBinding.mapView.setOnMarkerDragEnd { latitude, longitude ->
            viewModel.setLocation(latitude, longitude)
        }
        viewModel.loadGPS()
    }

    private fun showLocation(location: TraceData) {
        viewModel.onLocationUpdated(location.WORKPLACE_LAT, location.WORKPLACE_LNG)
        viewDataBinding.mapView.setMapReady {
            viewDataBinding.mapView.setMarker(TraceData().apply {
                WORKPLACE_LAT = location.WORKPLACE_LAT
                WORKPLACE_LNG = location.WORKPLACE_LNG
                markerId = DrawableIds.map_marker_drag
                isDrag = true
            })
        }
    }

    override fun setupNavigation() {
        viewModel.getSuccessEvent().observe(this) {
            callback?.invoke(true)
            dismiss()
        }
        viewModel.getErrorMessageEvent().observe(this) { message ->
            IOToast.makeFromText(context, message).show()
        }
    }
}
