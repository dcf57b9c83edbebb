/*
 * Binds a MapWidget into a row holding a map view. Once the map reports it is ready, a marker is
 * placed and the map is set up from the widget's fields. A zoom button switches the container
 * between two heights, and the guide text changes with the configured map type.
 */
package me.obteno.io.architecture.widget.common.placeholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import databinding.MapBinding

import app.maternity.holder.BindableItemHolder as BaseViewHolder2

import util.WorkplaceUtils

import me.obteno.io.IOApp
import me.obteno.io.architecture.widget.common.MapWidget
import me.obteno.io.data.G.MAP.TYPE
import me.obteno.io.shared.workplace.TraceData
import me.obteno.io.util.FuncSet

class MapWidgetHolder private constructor(
    val binding: MapBinding
) : BaseViewHolder2(binding.root) {

    companion object {
        fun create(parent: ViewGroup): MapWidgetHolder {
            val binding = MapBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return MapWidgetHolder(binding)
        }
    }

    override fun bind(item: Any) {
        if (item is MapWidget) {
            binding.setItem(item)

            // If lat or lng is null, no ready callback is registered, so no marker or drag, zoom
            // or onReadyMap setup happens.
            if ((item.lat != null) && (item.lng != null)) {
                binding.mapView.setMapReady {
                    binding.mapView.setMarker(TraceData().apply {
                        WORKPLACE_LAT = item.lat!!
                        WORKPLACE_LNG = item.lng!!
                        // radius and marker override TraceData's own values only when they are
                        // non-null.
                        item.radius?.let {
                            radius = it.toDouble()
                        }
                        item.marker?.let {
                            markerId = it
                        }
                        isDrag = item.dragable
                    })
                    binding.mapView.setDraggable(item.dragable)
                    binding.mapView.setZoomControllerEnable(item.visibleZoom)
                    // onReadyMap receives the map view only after the marker, dragging and zoom
                    // controls are set.
                    item.onReadyMap?.invoke(binding.mapView)
                }
            }

            // Switches by expanded. With expanded false, the container grows to zoomHeight dp, the
            // icon becomes ic_etc_zoomout, and expanded turns true. The next tap goes back to
            // minHeight.
            binding.zoomButton.setOnClickListener {
                val item = item as MapWidget
                val layoutParams = binding.mapContainer.layoutParams
                layoutParams.height = (WorkplaceUtils.dpToPx(
                    if (item.expanded) item.minHeight else item.zoomHeight
                ))
                binding.mapContainer.layoutParams = layoutParams
                binding.zoomButton.setImageDrawable(ContextCompat.getDrawable(
                    IOApp.getContext(),
                    if (item.expanded) me.obteno.io.cps.R.drawable.ic_etc_zoomout else me.obteno.io.cps.R.drawable.ic_etc_zoomin
                ))
                item.expanded = !item.expanded
            }

            // The guide text is set only for NAVER. For other types it keeps what the binding gave
            // it.
            if (FuncSet.getInstance().mapType == TYPE.NAVER) {
                binding.guideText.text =
                    IOApp.getContext().getString(FuncSet.getInstance().mapType.guide)
            }
        }
        // This runs even when item is not a MapWidget.
        binding.executePendingBindings()
    }
}
