/*
 * Handles a tap on a NaverMap marker cluster. When zoom gestures are on, it checks whether the
 * items sit at different positions. If they do, the camera flies to fit them all. If not, it
 * passes the shared coordinates and the traces, sorted by workplace name, to the view's cluster
 * listener. When zoom is off, the cluster position goes to the marker listener instead.
 */
package me.obteno.io.architecture.common.view.map

import com.naver.maps.geometry.LatLngBounds
import com.naver.maps.map.CameraAnimation
import com.naver.maps.map.CameraUpdate
import com.naver.maps.map.NaverMap
import ted.gun0912.clustering.clustering.Cluster
import util.LayoutConfig

internal class IONaverMapViewSetMarkerClusteringClosure1x2(
    private val naverMap: NaverMap,
    private val view: IONaverMapView,
) : (Cluster<IONaverMapView.TraceClusterItem>) -> Unit {

    override fun invoke(cluster: Cluster<IONaverMapView.TraceClusterItem>) {
        if (naverMap.uiSettings.isZoomGesturesEnabled) {
            // The first item is the reference point; an empty cluster would throw
            // NoSuchElementException here.
            val clusterLatLng = cluster.items.first().latLng
            val hasDifferentLatLng = cluster.items.find {
                // Comparing five-decimal strings treats nearby points as equal: 37.123454 and
                // 37.123451 both format as "37.12345".
                String.format("%.5f", it.latLng.latitude) != String.format(
                    "%.5f",
                    clusterLatLng.latitude,
                ) ||
                    String.format("%.5f", it.latLng.longitude) != String.format(
                        "%.5f",
                        clusterLatLng.longitude,
                    )
            }
            if (hasDifferentLatLng != null) {
                val bounds = LatLngBounds.Builder()
                for (item in cluster.items) {
                    bounds.include(item.latLng)
                }
                val cameraUpdate =
                    CameraUpdate.fitBounds(bounds.build(), LayoutConfig.boundsPadding())
                        .animate(CameraAnimation.Fly, 500)
                naverMap.moveCamera(cameraUpdate)
            } else {
                // A null listener makes the tap do nothing.
                view.getClusterClickListener()?.invoke(
                    clusterLatLng.latitude,
                    clusterLatLng.longitude,
                    cluster.items.map {
                        it.trace
                    }.sortedWith(NaverWorkplaceComparator()),
                )
            }
        } else {
            view.getMarkerClickListener()?.invoke(
                cluster.position.latitude,
                cluster.position.longitude,
            )
        }
    }
}
