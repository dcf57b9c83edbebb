/*
 * Binds a map widget. When both coordinates are present, it waits for the map view to be ready,
 * places one marker, applies the drag and zoom settings, and then hands the map view to the
 * widget's onReadyMap callback. The icon toggles the map container between the widget's minHeight
 * and zoomHeight in dp and flips the expanded flag. For the NAVER map type the caption shows that
 * map type's guide string. Helpers live in the companion and receive the holder and item
 * explicitly.
 */
package app.ui.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.binding.MapWidgetBinding
import app.maternity.holder.BindableItemHolder
import me.obteno.io.cps.R.layout as LayoutIds
import app.resources2.ResourceIds
import app.text.AppUtils
import me.obteno.io.IOApp
import me.obteno.io.architecture.widget.common.MapWidget
import me.obteno.io.data.G.MAP.TYPE as MapType
import me.obteno.io.shared.workplace.TraceData
import me.obteno.io.util.FuncSet
import me.obteno.io.cps.R

class MapViewHolder(private val binding: MapWidgetBinding) : BindableItemHolder(binding.root) {

    override fun bind(item: Any) {

        (item as? MapWidget)?.apply {

            binding.setWidget(this)
            // If either coordinate is null, the ready callback is never set and the map gets no
            // marker or settings.
            if (lat != null && lng != null) {

                binding.mapView.setMapReady {
                    setupMap(this@MapViewHolder, item)
                }
            }

            binding.icon.setOnClickListener { v -> onExpandToggle(this@MapViewHolder,item,v) }

            if (MapType.NAVER == FuncSet.getInstance().mapType) {
                binding.caption.text = IOApp.getLocalizedContext().getString(FuncSet.getInstance().mapType.guide)
            }
        }

        binding.executePendingBindings()
    }

    companion object {
        val layoutId = LayoutIds.widget_map

        fun create(parent: ViewGroup): MapViewHolder {
            val binding = MapWidgetBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return MapViewHolder(binding)
        }

        private fun setupMap(holder: MapViewHolder, it: Any) {
            holder.binding.mapView.apply {

                // Radius and marker id are copied only when present; otherwise TraceData keeps its
                // own values for them.
                setMarker(TraceData().apply {

                    (it as MapWidget).let {

                        WORKPLACE_LAT = it.lat!!

                        WORKPLACE_LNG = it.lng!!

                        it.radius?.let { radius ->
                            this.radius = radius.toDouble()
                        }

                        it.marker?.let { marker ->
                            markerId = marker.toInt()
                        }

                        isDrag = it.dragable
                    }
                })

                holder.binding.mapView.setDraggable((it as MapWidget).dragable)
                holder.binding.mapView.setZoomControllerEnable((it as MapWidget).visibleZoom)

                (it as MapWidget).onReadyMap?.invoke(holder.binding.mapView)
            }
        }

        private fun onExpandToggle(holder: MapViewHolder, it: Any, v: View) {
            val params = holder.binding.layout.layoutParams

            (it as MapWidget).let {
                // The height comes from the state before the flip: an expanded map shrinks to
                // minHeight and a collapsed one grows to zoomHeight, so with expanded false and
                // zoomHeight 300 the height becomes 300dp in pixels.
                params.height = AppUtils.dpToPx(if (it.expanded) it.minHeight else it.zoomHeight)
                holder.binding.layout.layoutParams = params

                // The icon matches the new state: the expand icon after collapsing and the
                // collapse icon after expanding.
                holder.binding.icon.setImageDrawable(ContextCompat.getDrawable(IOApp.getLocalizedContext(), if (it.expanded) R.drawable.ic_map_expand else R.drawable.ic_map_collapse))

                (it as MapWidget).expanded = !(it as MapWidget).expanded
            }
        }
    }
}
