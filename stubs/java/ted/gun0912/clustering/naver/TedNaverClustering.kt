// Replaces TedNaverMapClustering's TedNaverClustering and TedNaverMarker
// (ted.gun0912.clustering.naver), which the Maven registry does not serve.
// Items are grouped by distance on screen at the map's zoom (items within 100 dp of a group's first
// item join it, as the library's default algorithm does) and drawn as Naver markers again each
// time the camera stops: a group of at least minClusterSize items as one marker showing the
// builder's cluster view, the others as their own markers. clearItems() clears the clustering.
package ted.gun0912.clustering.naver

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PointF
import android.view.View
import com.naver.maps.geometry.LatLng
import com.naver.maps.map.Mercator
import com.naver.maps.map.NaverMap
import com.naver.maps.map.overlay.Marker
import com.naver.maps.map.overlay.OverlayImage
import ted.gun0912.clustering.BaseBuilder
import ted.gun0912.clustering.clustering.Cluster
import ted.gun0912.clustering.clustering.TedClusterItem

class TedNaverMarker(val marker: Marker)

class TedNaverClustering<T : TedClusterItem> private constructor(private val builder: Builder<T>) {
    class Builder<T : TedClusterItem> internal constructor(
        val context: Context,
        val naverMap: NaverMap,
    ) : BaseBuilder<TedNaverClustering<T>, T, Marker, TedNaverMarker, NaverMap, OverlayImage>() {
        private var made: TedNaverClustering<T>? = null

        override fun make(): TedNaverClustering<T> = TedNaverClustering(this).also { made = it }

        override fun getMarker(item: T): TedNaverMarker = (made ?: make()).markerOf(item)
    }

    companion object {
        @JvmStatic
        fun <T : TedClusterItem> with(context: Context, naverMap: NaverMap): Builder<T> = Builder(context, naverMap)
    }

    private val naverMap = builder.naverMap
    private val items = ArrayList(builder.items)
    private val itemMarkers = LinkedHashMap<T, TedNaverMarker>()
    private val clusterMarkers = ArrayList<Marker>()
    private val distancePx = 100 * builder.context.resources.displayMetrics.density
    private val idleListener = NaverMap.OnCameraIdleListener { render() }

    init {
        naverMap.addOnCameraIdleListener(idleListener)
        render()
    }

    internal fun markerOf(item: T): TedNaverMarker = itemMarkers.getOrPut(item) {
        val marker = builder.customMarker?.invoke(item)
            ?: Marker(item.getTedLatLng().let { LatLng(it.latitude, it.longitude) })
        marker.setOnClickListener {
            builder.markerClickListener?.invoke(item)
            true
        }
        TedNaverMarker(marker)
    }

    /** Takes every marker off the map and forgets the items; the camera no longer re-clusters. */
    fun clearItems() {
        naverMap.removeOnCameraIdleListener(idleListener)
        clusterMarkers.forEach { it.map = null }
        clusterMarkers.clear()
        itemMarkers.values.forEach { it.marker.map = null }
        itemMarkers.clear()
        items.clear()
    }

    private fun render() {
        clusterMarkers.forEach { it.map = null }
        clusterMarkers.clear()
        itemMarkers.values.forEach { it.marker.map = null }
        for (cluster in group(naverMap.cameraPosition.zoom)) {
            if (cluster.size < builder.minClusterSize) {
                cluster.items.forEach { markerOf(it).marker.map = naverMap }
            } else {
                val marker = Marker(LatLng(cluster.position.latitude, cluster.position.longitude))
                builder.customCluster?.invoke(cluster)?.let { marker.icon = OverlayImage.fromBitmap(bitmapOf(it)) }
                marker.anchor = PointF(0.5f, 0.5f)
                marker.setOnClickListener {
                    builder.clusterClickListener?.invoke(cluster)
                    true
                }
                marker.map = naverMap
                clusterMarkers.add(marker)
            }
        }
    }

    /** Each item not yet grouped starts a group of itself and the free items near it on screen. */
    private fun group(zoom: Double): List<Cluster<T>> {
        val points = items.map { item ->
            val p = item.getTedLatLng()
            item to PointF(Mercator.x(p.longitude, zoom).toFloat(), Mercator.y(p.latitude, zoom).toFloat())
        }
        val taken = HashSet<T>()
        val clusters = ArrayList<Cluster<T>>()
        for ((item, point) in points) {
            if (item in taken) continue
            val members = points.filter { (other, p) ->
                other !in taken && Math.abs(p.x - point.x) <= distancePx && Math.abs(p.y - point.y) <= distancePx
            }.map { it.first }
            taken.addAll(members)
            clusters.add(Cluster(item.getTedLatLng(), members))
        }
        return clusters
    }

    private fun bitmapOf(view: View): Bitmap {
        val spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(spec, spec)
        val width = maxOf(view.measuredWidth, 1)
        val height = maxOf(view.measuredHeight, 1)
        view.layout(0, 0, width, height)
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
    }
}
