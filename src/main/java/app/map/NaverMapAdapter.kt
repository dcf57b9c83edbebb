/*
 * Shows trace and workplace data on a Naver Maps MapView and reports taps, drags and camera moves
 * back through the callbacks held by MapInfoViewBase. createContainer must run first to build the
 * MapView, setupMap then requests the NaverMap, and onMapReady stores it; until then most methods
 * skip their work instead of queuing it. TraceData becomes markers either directly through
 * createMarker, tracked in cachedItems, or, in setMarkers, as ClusterItem2 entries grouped by
 * TedNaverClustering, whose callbacks draw the markers and count bubbles. One shared InfoWindow
 * opens over the tapped marker and is closed when markers are rebuilt or cleared, a cluster is
 * drawn, or the map is tapped. The marker flagged isDrag is kept in extra and the radius circle in
 * content, and with dragging on, camera events move them and report the camera target.
 */
package app.map

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.location.Location
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.input.Dimens
import com.naver.maps.map.LocationSource
import unnamed.ShopLogger
import prefs.PreferenceStore
import me.obteno.io.cps.R.layout as LayoutIds
import me.obteno.io.cps.R.id as ViewIds
import me.obteno.io.cps.R.color as ColorIds
import me.obteno.io.cps.R.drawable as DrawableIds
import app.resources2.StringIds
import app.text.AppUtils
import app.text.TypefaceLoader
import com.naver.maps.geometry.LatLng
import com.naver.maps.geometry.LatLngBounds
import com.naver.maps.map.CameraAnimation
import com.naver.maps.map.CameraPosition
import com.naver.maps.map.CameraUpdate
import com.naver.maps.map.LocationTrackingMode
import com.naver.maps.map.MapView
import com.naver.maps.map.NaverMap
import com.naver.maps.map.NaverMapOptions
import com.naver.maps.map.OnMapReadyCallback
import com.naver.maps.map.overlay.CircleOverlay
import com.naver.maps.map.overlay.InfoWindow
import com.naver.maps.map.overlay.Marker
import com.naver.maps.map.overlay.Overlay
import com.naver.maps.map.overlay.OverlayImage
import com.naver.maps.map.overlay.PolylineOverlay
import com.naver.maps.map.widget.ZoomControlView
import me.obteno.io.IOApp
import me.obteno.io.architecture.todo.leader.util.MarkerBitmaps
import me.obteno.io.data.G
import me.obteno.io.shared.map.WorkplaceMapLegacy
import me.obteno.io.shared.workplace.TraceData
import me.obteno.io.cps.R
import me.obteno.io.architecture.common.view.map.NaverWorkplaceComparator
import ted.gun0912.clustering.clustering.TedClusterItem
import ted.gun0912.clustering.geometry.TedLatLng
import ted.gun0912.clustering.naver.TedNaverClustering
import ted.gun0912.clustering.naver.TedNaverMarker

/**
 * Naver 지도 SDK를 사용하는 지도 뷰 구현.
 */
class NaverMapAdapter(context: Context) : MapInfoViewBase(context),
    OnMapReadyCallback, Overlay.OnClickListener, NaverMap.OnCameraChangeListener, NaverMap.OnCameraIdleListener {

    /**
     * Assigned only in createContainer, so setupMap, and any other code that reaches this field,
     * must run after createContainer.
     */
    private lateinit var naverMapView: MapView
    /**
     * Null until onMapReady, and most methods check it first, so calls made before the map is
     * ready do nothing.
     */
    private var naverMap: NaverMap? = null
    /**
     * Set by setDraggable, and checked on camera change with reason 0 and on camera idle to decide
     * whether the camera target is reported to viewCallback.
     */
    private var draggable = false

    // 클러스터링
    private var clusterer: TedNaverClustering<ClusterItem2>? = null
    /**
     * Kept after make() so the marker-click handler and updateClusterIcon can look up the Marker
     * the clusterer built for an item through getMarker, and cleared together with clusterer in
     * clearMarkers.
     */
    private var clusterManager: ted.gun0912.clustering.BaseBuilder<TedNaverClustering<ClusterItem2>, ClusterItem2, Marker, TedNaverMarker, NaverMap, OverlayImage>? = null

    // 현재 위치 및 말풍선
    private var myLocationMarker: Marker? = null
    /**
     * The single info window. It is null until setInfoWindowListener creates it, so each close or
     * open goes through a safe call.
     */
    private var infoWindow: InfoWindow? = null
    private var infoWindowClickListener: ((Any?) -> Unit)? = null
    /**
     * Read when a location change arrives, not when the listener is registered in
     * setLocationSource, so setTrackLocationListener may be called in either order.
     */
    private var locationListener: ((Double, Double) -> Unit)? = null

    // 클러스터 뷰
    private val rootView2: View
    /**
     * The same rootView2 and countView serve every cluster, and customCluster rewrites the count
     * text each time before it returns this one view.
     */
    private val countView: TextView

    init {
        val inflater = LayoutInflater.from(context)
        // Inflated with no parent, so the layout params of the XML root are not applied, and the
        // view is used only as cluster artwork.
        rootView2 = inflater.inflate(LayoutIds.view_multi_marker, null)
        countView = rootView2.findViewById(ViewIds.counter)
    }

    /**
     * Draws a red circle centered across the width at about 44% of the bubble's height, then draws
     * the count in white on top of it. Any exception gives null, including the
     * NullPointerException that the !! throws when the drawable cannot be loaded, and createMarker
     * then uses the green marker resource instead.
     */
    private fun createCountIcon(context: Context, count: Int): Bitmap? {
        return try {
            val markerBg = loadDrawableBitmap(context, DrawableIds.pino_bubble)!!
            val canvas = Canvas(markerBg)
            val paint = Paint().apply {
                color = context.getColor(ColorIds.white)
                textSize = Dimens.mapMarkerCountTextSize.toFloat()
                typeface = TypefaceLoader.loadTypeface(
                    IOApp.getAppContext(),
                    IOApp.getAppContext().getString(R.string.roboto2)
                )
            }
            // Centers the text across the width. For example, a 96 px wide bubble with "12"
            // measuring 24 px gives x = (96 - 24) / 2 = 36. y is the text baseline at 55% of the
            // height, so the digits sit above it, around the circle's center.
            val x = (canvas.width - paint.measureText(count.toString())) / 2
            val y = canvas.height * 0.55f

            // 붉은 동그라미 그리기
            val redPaint = Paint().also { it.color = context.getColor(ColorIds.main_color_red) }
            // The circle is drawn before the text so the number stays visible on top of it.
            canvas.drawCircle(
                canvas.width / 2f,
                canvas.height * 0.44444445f,
                Dimens.mapMarkerCountRadius.toFloat(),
                redPaint
            )
            canvas.drawText(count.toString(), x, y, paint)
            markerBg
        } catch (e: Exception) {
            null
        }
    }

    override fun getMapType(): G.MAP.TYPE? = G.MAP.TYPE.NAVER

    /**
     * The NaverMap arrives later in onMapReady. naverMapView must already exist, so
     * createContainer has to run before this.
     */
    override fun setupMap() {
        naverMapView.getMapAsync(this)
    }

    /**
     * Shows or hides every marker but the draggable one, and the radius circle.
     */
    override fun setDebug(enable: Boolean) {
        cachedItems.forEach { item ->
            if (item != extra) (item as Overlay).isVisible = enable
        }
        (content as CircleOverlay?)?.isVisible = enable
    }

    /**
     * While the view is enabled, the top padding passed in is replaced by the status bar height.
     * For example, top = 0 becomes the status bar height, so the map's content area starts below
     * that bar.
     */
    override fun onBoundsChanged(left: Int, top: Int, right: Int, bottom: Int) {
        var topPx = top
        if (isEnabled) {
            topPx = AppUtils.getStatusBarHeight(IOApp.getAppContext())
        }
        naverMap?.setContentPadding(left, topPx, right, bottom)
    }

    /**
     * Reuses the circle stored in content by moving and resizing it to the trace. When there is
     * none, it builds one with the same styling and stores it in content, where setDebug,
     * onCameraChange and setCameraPosition look for it.
     */
    override fun updateTrace(trace: TraceData) {
        val circle = content as CircleOverlay?
        if (circle != null) {
            circle.center = LatLng(trace.WORKPLACE_LAT, trace.WORKPLACE_LNG)
            circle.radius = trace.radius
            circle.outlineWidth = 2
            circle.outlineColor = ContextCompat.getColor(
                IOApp.getAppContext(),
                ColorIds.map_circle_strock_color
            )
            circle.color = ContextCompat.getColor(
                IOApp.getAppContext(),
                ColorIds.map_circle_fill_color
            )
            circle.setMap(naverMap)
        } else {
            val newCircle = CircleOverlay()
            newCircle.center = LatLng(trace.WORKPLACE_LAT, trace.WORKPLACE_LNG)
            newCircle.radius = trace.radius
            newCircle.outlineWidth = 2
            newCircle.outlineColor = ContextCompat.getColor(
                IOApp.getAppContext(),
                ColorIds.map_circle_strock_color
            )
            newCircle.color = ContextCompat.getColor(
                IOApp.getAppContext(),
                ColorIds.map_circle_fill_color
            )
            newCircle.setMap(naverMap)
            content = newCircle
            (content as CircleOverlay?)?.isVisible = true
        }
    }

    /**
     * Icon-load callback for the loadWorkplaceMarker call in setMarkers, which passes a
     * ClusterItem2 as data, so the cast holds for that path.
     */
    override fun onWorkplaceIconLoaded(data: Any?, bitmap: Bitmap, clusterData: TraceData) {
        updateClusterIcon(data as ClusterItem2, bitmap, clusterData)
    }

    /**
     * Returns at once when the map is not ready. Items without WORKPLACE_ID become plain markers
     * in cachedItems and do not count toward the camera bounds. Every other item becomes a
     * ClusterItem2 that is included in the bounds and may request a remote icon. A new clusterer
     * is then built over those items.
     */
    override fun setMarkers(items: List<TraceData>, includeMyLocation: Boolean) {
        val map = naverMap ?: return

        // 기존 말풍선 닫기
        infoWindow?.let {
            it.marker?.setMap(null)
            it.close()
        }

        val boundsBuilder = LatLngBounds.Builder()
        val clusterItems = mutableListOf<ClusterItem2>()

        items.forEach { data ->
            if (data.WORKPLACE_ID.isNullOrEmpty()) {
                val marker = createMarker(data, map, LatLng(data.WORKPLACE_LAT, data.WORKPLACE_LNG))
                cachedItems.add(marker)
                return@forEach
            }

            val item = ClusterItem2(data)
            boundsBuilder.include(item.getLatLng())
            clusterItems.add(item)
            if (!TextUtils.isEmpty(data.markerUrl)) {
                // The icon loads asynchronously, and the bitmap comes back through
                // onWorkplaceIconLoaded to updateClusterIcon.
                loadWorkplaceMarker(item, data)
            }
        }

        // 클러스터러 생성
        val manager = TedNaverClustering.with<ClusterItem2>(context, map)
            .clusterAnimation(false)
            .items(clusterItems)
            .clusterClickListener { cluster ->
                val cameraChange = map.uiSettings.isZoomGesturesEnabled
                // When zoom gestures are on, a cluster tap either zooms in or lists the cluster.
                // When they are off, the tap is reported as a plain map click at the cluster's
                // position.
                when {
                    cameraChange -> {
                        val targetItem = cluster.items.first() as ClusterItem2
                        // Positions are compared as text rounded to 5 decimals, about one meter of
                        // latitude. For example, 37.566531 and 37.566534 both give "37.56653" and
                        // count as the same place.
                        val foundDifferent = cluster.items.any { item ->
                            val lat1 = String.format("%.5f", (item as ClusterItem2).getLatLng().latitude)
                            val lat2 = String.format("%.5f", targetItem.getLatLng().latitude)
                            val lng1 = String.format("%.5f", item.getLatLng().longitude)
                            val lng2 = String.format("%.5f", targetItem.getLatLng().longitude)
                            !(lat1 == lat2 && lng1 == lng2)
                        }
                        // If any item sits elsewhere, the camera flies to fit all the items over
                        // 500 ms. If every item shares one spot, zooming cannot separate them, so
                        // the whole list is reported instead, sorted by NaverWorkplaceComparator.
                        if (foundDifferent) {
                            val bounds = LatLngBounds.Builder()
                            cluster.items.forEach { bounds.include((it as ClusterItem2).getLatLng()) }
                            val cameraUpdate = CameraUpdate.fitBounds(bounds.build(), Dimens.mapBoundsPadding)
                                .animate(CameraAnimation.Fly, 500)
                            map.moveCamera(cameraUpdate)
                        } else {
                            markerClickCallback?.invoke(
                                targetItem.getLatLng().latitude,
                                targetItem.getLatLng().longitude,
                                cluster.items.map { (it as ClusterItem2).getTraceData() }
                                    .sortedWith(NaverWorkplaceComparator())
                            )
                        }
                    }
                    else -> mapClickCallback?.invoke(cluster.position.latitude, cluster.position.longitude)
                }
            }
            .markerClickListener { clickedItem ->
                markerClickCallback?.invoke(
                    clickedItem.getTraceData().WORKPLACE_LAT,
                    clickedItem.getTraceData().WORKPLACE_LNG,
                    clickedItem.getTraceData()
                )
                // After reporting the tap, it fetches the marker the clusterer drew for this item
                // and sets its tag, because the info window adapter builds its view from
                // marker.tag. If the window was open on a different marker, that marker is taken
                // off the map before the window reopens here.
                clusterManager?.let { manager ->
                    val marker = manager.getMarker(clickedItem).marker
                    marker.setMap(map)
                    marker.setTag(clickedItem.getTraceData())
                    infoWindow?.let {
                        if (it.marker != marker) it.marker?.setMap(null)
                    }
                    infoWindow?.open(marker)
                }
            }
            .customMarker { clusterItem ->
                val marker = Marker(clusterItem.getLatLng())
                // Icon priority: a bitmap already stored by updateClusterIcon, then a positive
                // resource id, then the markerSvgId drawable, and otherwise the green marker. A
                // marker the clusterer rebuilds therefore picks up an icon that loaded earlier.
                marker.setIcon(
                    when {
                        clusterItem.getTraceData().markerBitMap != null ->
                            OverlayImage.fromBitmap(clusterItem.getTraceData().markerBitMap)
                        clusterItem.getTraceData().markerId > 0 ->
                            OverlayImage.fromResource(clusterItem.getTraceData().markerId)
                        else -> loadDrawableBitmap(
                            IOApp.getAppContext(),
                            clusterItem.getTraceData().markerSvgId
                        )?.let {
                            OverlayImage.fromBitmap(
                                it
                            ) ?: OverlayImage.fromResource(DrawableIds.ic_green_marker)
                        } ?: OverlayImage.fromResource(DrawableIds.ic_green_marker)
                    }
                )
                marker
            }
            .customCluster { cluster ->
                infoWindow?.let {
                    it.marker?.setMap(null)
                    it.close()
                }
                // Only the first item decides the rule. If its count is positive, the counts of
                // all items are summed, so counts 3, 0 and 5 show 8. Otherwise the number of items
                // is shown.
                val totalCount =
                    if ((cluster.items.first() as ClusterItem2).getTraceData().count > 0) {
                        cluster.items.fold(0) { sum, item -> sum + (item as ClusterItem2).getTraceData().count }
                    } else {
                        cluster.size
                    }
                countView.text = AppUtils.formatInt(totalCount)
                rootView2
            }

        // The builder is stored before make() runs, so getMarker lookups in the click and
        // icon-update paths can use it.
        clusterManager = manager
        clusterer = manager.make()

        // With includeMyLocation, the camera fits the cluster items. Otherwise it flies to the
        // current target at a zoom just 0.01 lower, so a camera move still happens while the view
        // barely changes. wrap() keeps the longitude within -180 to 180.
        if (includeMyLocation) {
            moveCameraToBounds(boundsBuilder)
        } else {
            val cameraPosition = map.cameraPosition
            val cameraUpdate = CameraUpdate.scrollAndZoomTo(cameraPosition.target.wrap(), cameraPosition.zoom - 0.01f)
                .animate(CameraAnimation.Fly)
            map.moveCamera(cameraUpdate)
        }
    }

    /**
     * Icon-load callback for loadTraceMarker, which passes the Marker as data.
     */
    override fun onTraceIconLoaded(data: Any?, bitmap: Bitmap, traceData: TraceData) {
        updateTraceIcon(data as Marker, bitmap, traceData)
    }

    override fun setClusteringMode(enabled: Boolean) {
    }

    /**
     * Switches the map to Follow tracking with the given source. Each location update is forwarded
     * to whatever locationListener is set at that moment.
     */
    override fun setLocationSource(locationSource: LocationSource) {
        naverMap?.setLocationSource(locationSource)
        naverMap?.setLocationTrackingMode(LocationTrackingMode.Follow)
        naverMap?.addOnLocationChangeListener { location ->
            locationListener?.invoke(location.latitude, location.longitude)
        }
    }

    /**
     * For reason -1, the draggable marker and the circle move to the camera target, so they stay
     * under the screen center while the camera moves. For reason 0 while dragging is on,
     * dismissCallback fires and the target is reported. The outside listener is called for every
     * reason.
     */
    override fun onCameraChange(reason: Int, animated: Boolean) {
        when (reason) {
            -1 -> naverMap?.cameraPosition?.target?.let { latLng ->
                (extra as Marker?)?.position = latLng
                (content as CircleOverlay?)?.center = latLng
            }
            0 -> {
                if (draggable) {
                    dismissCallback?.invoke()
                    naverMap?.cameraPosition?.target?.let {
                        viewCallback?.invoke(it.latitude, it.longitude)
                    }
                }
            }
        }
        cameraChangeListener?.invoke(reason)
    }

    /**
     * Moves the draggable marker to the given coordinates, writes them into traceData, and
     * recenters the circle on the marker. The camera itself is not moved, and nothing happens when
     * no draggable marker is set.
     */
    override fun setCameraPosition(lat: Double, lng: Double) {
        (extra as Marker?)?.let { marker ->
            marker.position = LatLng(lat, lng)
            traceData?.let {
                it.WORKPLACE_LAT = lat
                it.WORKPLACE_LNG = lng
            }
            (content as CircleOverlay?)?.center = marker.position
        }
    }

    override fun moveCameraBy(dx: Float, dy: Float) {
        // Shifts the camera by a screen offset in pixels, with no animation.
        naverMap?.moveCamera(CameraUpdate.scrollBy(PointF(dx, dy)))
    }

    /**
     * Synchronized on lock so it does not interleave with other code guarded by the same lock.
     * Clearing mapReadyCallback after calling it makes the callback run only once. The view is
     * started and resumed here because the lifecycle forwarders below skip that work until
     * naverMap is set.
     */
    override fun onMapReady(naverMap: NaverMap) = synchronized(lock) {
        this@NaverMapAdapter.naverMap = naverMap
        naverMapView.onStart()
        naverMapView.onResume()
        // Map taps go to onMapClick, which closes the info window in clustering mode before
        // reporting the tap.
        naverMap.setOnMapClickListener(::onMapClick)
        mapReadyCallback?.invoke()
        mapReadyCallback = null
    }

    /**
     * Returns 0.0, for this and getLng, when no draggable marker exists.
     */
    override fun getLat(): Double = (extra as Marker?)?.position?.latitude ?: 0.0

    override fun getLng(): Double = (extra as Marker?)?.position?.longitude ?: 0.0

    /**
     * Null until setMyLocation has placed a marker. Otherwise it returns a new TraceData holding
     * only that marker's coordinates.
     */
    override fun getMyLocation(): TraceData? {
        return myLocationMarker?.let {
            TraceData().apply {
                WORKPLACE_LAT = it.position.latitude
                WORKPLACE_LNG = it.position.longitude
            }
        }
    }

    /**
     * Sets an absolute zoom level with no animation, and does nothing before the map is ready.
     */
    override fun setZoomLevel(zoomLevel: Double) {
        val cameraUpdate = CameraUpdate.zoomTo(zoomLevel.toDouble())
        naverMap?.moveCamera(cameraUpdate)
    }

    /**
     * Always closes the window, but takes its marker off the map only while a clusterer exists.
     */
    override fun refreshMap() {
        infoWindow?.let {
            if (clusterer != null) it.marker?.setMap(null)
            it.close()
        }
    }

    /** Opens the open info window again on its marker, so its view is made anew. */
    fun refreshInfoWindow() {
        infoWindow?.marker?.let { infoWindow?.open(it) }
    }

    override fun isReady(): Boolean = naverMap != null

    /**
     * Replaces any earlier window. The adapter builds a fresh view from the anchor marker's tag on
     * every open, so an untagged marker gets a view built from null. A tap on the window passes
     * that tag to callback.
     */
    override fun setInfoWindowListener(context: Context, callback: ((Any?) -> Unit)?) {
        infoWindowClickListener = callback
        infoWindow = InfoWindow()
        infoWindow?.setAdapter(object : InfoWindow.Adapter() {
            override fun getView(infoWindow: InfoWindow): View {
                return inflateView(
                    context,
                    infoWindow.marker?.tag,
                    MarkerInfoWindowListener(this@NaverMapAdapter)
                )
            }
        })
        infoWindow?.setOnClickListener { overlay -> onOverlayClick(callback, overlay) }
    }

    /**
     * Turns off the map's built-in zoom control and returns a ZoomControlView bound to the map for
     * the caller to place. Before the map is ready it returns null.
     */
    override fun createOverlayLayout(): ViewGroup? {
        naverMap?.let { map ->
            setZoomControllerEnable(false)
            return ZoomControlView(naverMapView.context).apply { this.setMap(map) }
        }
        return null
    }

    /**
     * Draws only when there are at least two points, so a single trace draws nothing. The polyline
     * is not added to cachedItems, so clearMarkers does not remove it.
     */
    override fun drawPolyline(traces: ArrayList<TraceData>, color: Int) {
        naverMap?.let { map ->
            if (traces.size > 1) {
                val polyline = PolylineOverlay()
                polyline.coords = traces.map { LatLng(it.WORKPLACE_LAT, it.WORKPLACE_LNG) }
                polyline.color = color
                polyline.setWidth(5)
                polyline.setMap(map)
            }
        }
    }

    /**
     * Measures the distance between the corners of the bounds. Under 150 m, such as a single point
     * where the distance is 0, the camera flies over 1 s to the center at zoom 15 instead of
     * fitting a box too small to zoom to sensibly. Otherwise it fits the bounds with padding. The
     * built bounds are returned even when the map is not ready.
     */
    fun moveCameraToBounds(bounds: LatLngBounds.Builder): LatLngBounds {
        naverMap?.let { map ->
            val bounds1 = bounds.build()
            val results = FloatArray(1)
            Location.distanceBetween(
                bounds1.southWest.latitude, bounds1.southWest.longitude,
                bounds1.northEast.latitude, bounds1.northEast.longitude,
                results
            )
            val update = if (results[0] < 150f) {
                CameraUpdate.scrollAndZoomTo(bounds1.center, 15.0)
                    .animate(CameraAnimation.Fly, 1000)
            } else {
                CameraUpdate.fitBounds(bounds1, Dimens.mapBoundsPadding)
            }
            map.moveCamera(update)
            return bounds1
        }
        return bounds.build()
    }

    /**
     * Only a tagged marker is handled. It reports the tap and then toggles the window: if the
     * window is anchored to any marker it closes, otherwise it opens on this marker. Returning
     * true marks the tap as handled; untagged overlays return false.
     */
    override fun onClick(overlay: Overlay): Boolean {
        if (overlay is Marker && overlay.tag != null) {
            markerClickCallback?.invoke(
                overlay.position.latitude,
                overlay.position.longitude,
                overlay.tag
            )
            if (infoWindow?.marker != null) infoWindow?.close()
            else infoWindow?.open(overlay)
            return true
        }
        return false
    }

    /**
     * Jumps to the point at the given zoom with no animation.
     */
    fun scrollAndZoomTo2(lat: Double, lng: Double, zoomLevel: Double) {
        naverMap?.let { map ->
            val cameraUpdate = CameraUpdate.scrollAndZoomTo(LatLng(lat, lng), zoomLevel)
            map.moveCamera(cameraUpdate)
        }
    }

    /**
     * The info window is closed first so no anchor marker is left behind. Then cluster items are
     * cleared, both cluster references are dropped so click and icon-update lookups stop, and the
     * cached overlays are detached before the base class runs its own clearing.
     */
    override fun clearMarkers() {
        infoWindow?.let {
            it.marker?.setMap(null)
            it.close()
        }
        clusterer?.clearItems()
        clusterManager = null
        clusterer = null
        cachedItems.forEach { marker -> (marker as Overlay).setMap(null) }
        super.clearMarkers()
    }

    override fun moveCameraPosition(lat: Double, lng: Double) {
        // Always zooms to level 16.
        scrollAndZoomTo2(lat, lng, 16.0)
    }

    /**
     * Reports the final camera target once movement stops, and only while dragging is on.
     */
    override fun onCameraIdle() {
        if (draggable) {
            naverMap?.cameraPosition?.target?.let {
                viewCallback?.invoke(it.latitude, it.longitude)
            }
        }
    }

    override fun onLowMemory() {
        // This and the other lifecycle forwarders are skipped until the map is ready. onMapReady
        // makes up for the start and resume calls it missed.
        naverMap?.let { naverMapView.onLowMemory() }
    }

    override fun onPause() {
        naverMap?.let { naverMapView.onPause() }
    }

    override fun onResume() {
        naverMap?.let { naverMapView.onResume() }
    }

    override fun onStart() {
        naverMap?.let { naverMapView.onStart() }
    }

    override fun onStop() {
        naverMap?.let { naverMapView.onStop() }
    }

    /**
     * The camera starts at zoom 16 on the saved coordinates only when both strings are non-empty.
     * The view receives an empty Bundle, so no earlier map state is restored.
     */
    override fun createContainer(context: Context): FrameLayout? {
        val options = NaverMapOptions().apply {
            K()
            mapType(NaverMap.MapType.Basic)
            Q0(true)
            P0(false)
            G0(true)
            n(false)
            D0(false)
            L0(false)
        }

        val savedLatitude = PreferenceStore.getInstance().getString("DB_KEY_LOCATION_LAT")
        val savedLongitude = PreferenceStore.getInstance().getString("DB_KEY_LOCATION_LNG")
        if (!TextUtils.isEmpty(savedLatitude) && !TextUtils.isEmpty(savedLongitude)) {
            // A value that is not a number throws NumberFormatException, a RuntimeException, so it
            // is logged here and the default camera is kept.
            try {
                options.camera(
                    CameraPosition(
                        LatLng(savedLatitude!!.toDouble(), savedLongitude!!.toDouble()),
                        16.0
                    )
                )
            } catch (e: RuntimeException) {
                ShopLogger.instance.logException(e)
            }
        }

        naverMapView = MapView(context, options)
        // MapView needs onCreate before the onStart and onResume calls that onMapReady makes
        // later.
        naverMapView.onCreate(Bundle())
        return naverMapView
    }

    /**
     * For each trace, a non-empty bounds list replaces the trace's own coordinates with the center
     * of those bounds, changing the TraceData in place. Each trace gets a cached marker, and the
     * isDrag trace becomes extra. Every trace with a positive radius draws a new circle, and
     * content ends up holding the last one. The camera then fits all the markers.
     */
    override fun setCircle(traces: List<TraceData>) {
        if (isDestroyed || naverMap == null) return

        val map = naverMap!!
        val boundsBuilder = LatLngBounds.Builder()

        traces.forEach { data ->
            // 경계가 있는 경우 중심점 계산
            data.bounds?.let { boundsList ->
                if (boundsList.isNotEmpty()) {
                    val builder = LatLngBounds.Builder()
                    boundsList.forEach { bound ->
                        builder.include(LatLng(bound.WORKPLACE_LAT, bound.WORKPLACE_LNG))
                    }
                    // The center is the midpoint of the box. For example, bounds points (37.0,
                    // 127.0) and (37.2, 127.4) give (37.1, 127.2).
                    val center = builder.build().center
                    data.WORKPLACE_LAT = center.latitude
                    data.WORKPLACE_LNG = center.longitude
                }
            }

            val latLng = LatLng(data.WORKPLACE_LAT, data.WORKPLACE_LNG)
            boundsBuilder.include(latLng)

            val marker = createMarker(data, map, latLng)
            cachedItems.add(marker)

            // 드래그 가능한 마커 설정
            if (data.isDrag) {
                // A zIndex of 100 draws the draggable marker above the other markers.
                extra = marker
                traceData = data
                (extra as Marker?)?.zIndex = 100
            }

            // 원형 오버레이 설정
            if (data.radius > 0.0) {
                content = null
                val circleOverlay = CircleOverlay().apply {
                    center = marker.position
                    radius = data.radius
                    outlineWidth = 2
                    outlineColor = ContextCompat.getColor(
                        IOApp.getAppContext(),
                        ColorIds.map_circle_strock_color
                    )
                    color = ContextCompat.getColor(
                        IOApp.getAppContext(),
                        ColorIds.map_circle_fill_color
                    )
                    setMap(map)
                }
                content = circleOverlay
                (content as CircleOverlay?)?.isVisible = true
            }

            if (!TextUtils.isEmpty(data.markerUrl)) {
                // The icon is fetched asynchronously and applied through onTraceIconLoaded to
                // updateTraceIcon.
                loadTraceMarker(marker, data)
            }
        }

        moveCameraToBounds(boundsBuilder)
    }

    /**
     * Only the flag is stored when the map is not ready. Otherwise this adapter is added or
     * removed as a camera change and idle listener. setOnCameraChangeListener with a null listener
     * also removes the change listener.
     */
    override fun setDraggable(draggable: Boolean) {
        this.draggable = draggable
        naverMap?.let {
            if (draggable) {
                it.addOnCameraChangeListener(this)
                it.addOnCameraIdleListener(this)
            } else {
                it.removeOnCameraChangeListener(this)
                it.removeOnCameraIdleListener(this)
            }
        }
    }

    /**
     * When titleView is set and the trace has a title and a positive marker id, the shared
     * rootView is restyled and captured as a bitmap for each marker in turn. Every marker is
     * tagged with its trace, and the camera then fits all of them.
     */
    override fun setJPCustomMarker(traces: ArrayList<TraceData>) {
        naverMap?.let { map ->
            val boundsBuilder = LatLngBounds.Builder()

            traces.forEach { data ->
                val latLng = LatLng(data.WORKPLACE_LAT, data.WORKPLACE_LNG)
                boundsBuilder.include(latLng)

                val marker = Marker().apply {
                    this.setPosition(latLng)
                    setMap(map)
                    if (titleView != null && !TextUtils.isEmpty(data.Title) && data.markerId > 0) {
                        titleView?.text = data.Title
                        titleView?.setBackgroundResource(data.markerId)
                        rootView?.let { view ->
                            setIcon(
                                OverlayImage.fromBitmap(
                                    viewToBitmap(
                                        IOApp.getAppContext(),
                                        view
                                    )
                                )
                            )
                        }
                    } else if (data.markerId > 0) {
                        setIcon(OverlayImage.fromResource(data.markerId))
                    }
                    tag = data

                }
                cachedItems.add(marker)
            }
            moveCameraToBounds(boundsBuilder)
        }
    }

    /**
     * Same placement rules as setCircle, including the bounds-center rewrite and the draggable
     * marker, but without circles.
     */
    override fun setMarker(traces: List<TraceData>) {
        if (isDestroyed || naverMap == null) return

        val map = naverMap!!
        val boundsBuilder = LatLngBounds.Builder()

        traces.forEach { data ->
            // 경계가 있는 경우 중심점 계산
            data.bounds?.let { boundsList ->
                if (boundsList.isNotEmpty()) {
                    val builder = LatLngBounds.Builder()
                    boundsList.forEach { bound ->
                        builder.include(LatLng(bound.WORKPLACE_LAT, bound.WORKPLACE_LNG))
                    }
                    val center = builder.build().center
                    data.WORKPLACE_LAT = center.latitude
                    data.WORKPLACE_LNG = center.longitude
                }
            }

            val latLng = LatLng(data.WORKPLACE_LAT, data.WORKPLACE_LNG)
            boundsBuilder.include(latLng)

            val marker = createMarker(data, map, latLng)
            cachedItems.add(marker)

            // 드래그 가능한 마커 설정
            if (data.isDrag) {
                extra = marker
                traceData = data
                (extra as Marker?)?.zIndex = 100
            }

            if (!TextUtils.isEmpty(data.markerUrl)) {
                loadTraceMarker(marker, data)
            }
        }

        moveCameraToBounds(boundsBuilder)
    }

    /**
     * Places markers the same way as setMarker but leaves the camera where it is.
     */
    override fun setMarkerWithoutMoveMap(traces: List<TraceData>) {
        if (isDestroyed || naverMap == null) return

        val map = naverMap!!
        val boundsBuilder = LatLngBounds.Builder()

        traces.forEach { data ->
            // 경계가 있는 경우 중심점 계산
            data.bounds?.let { boundsList ->
                if (boundsList.isNotEmpty()) {
                    val builder = LatLngBounds.Builder()
                    boundsList.forEach { bound ->
                        builder.include(LatLng(bound.WORKPLACE_LAT, bound.WORKPLACE_LNG))
                    }
                    val center = builder.build().center
                    data.WORKPLACE_LAT = center.latitude
                    data.WORKPLACE_LNG = center.longitude
                }
            }

            val latLng = LatLng(data.WORKPLACE_LAT, data.WORKPLACE_LNG)
            boundsBuilder.include(latLng)

            val marker = createMarker(data, map, latLng)
            cachedItems.add(marker)

            // 드래그 가능한 마커 설정
            if (data.isDrag) {
                extra = marker
                traceData = data
                (extra as Marker?)?.zIndex = 100
            }
            if (!TextUtils.isEmpty(data.markerUrl)) {
                loadTraceMarker(marker, data)
            }
        }
    }

    /**
     * Replaces the previous location marker. It is tagged so onClick handles it, and it is not
     * added to cachedItems, so clearMarkers leaves it in place. As a single point, it falls in the
     * under-150 m branch of moveCameraToBounds.
     */
    override fun setMyLocation(location: TraceData) {
        naverMap?.let { map ->
            myLocationMarker?.setMap(null) // 기존 마커 제거
            val boundsBuilder = LatLngBounds.Builder()
            val latLng = LatLng(location.WORKPLACE_LAT, location.WORKPLACE_LNG)
            boundsBuilder.include(latLng)

            val marker = createMarker(location, map, latLng).apply {
                setOnClickListener(this@NaverMapAdapter)
            }

            myLocationMarker = marker
            marker.tag = location
            moveCameraToBounds(boundsBuilder)
        }
    }

    /**
     * The base class stores the listener first, so cameraChangeListener already reflects this call
     * when it is checked below.
     */
    override fun setOnCameraChangeListener(listener: ((Int) -> Unit)?) {
        super.setOnCameraChangeListener(listener)
        val map = naverMap
        if (cameraChangeListener != null && map != null) {
            map.addOnCameraChangeListener(this)
        } else {
            naverMap?.removeOnCameraChangeListener(this)
        }
    }

    override fun setOnMarkerDragStart(callback: () -> Unit) {
        // Called from onCameraChange when the camera moves with reason 0 while dragging is on.
        dismissCallback = callback
    }

    /**
     * Each place gets a marker tagged with the place, with a resource icon when markerId is
     * positive and the SDK's default icon otherwise.
     */
    override fun setPlaceMarkerWithoutMoveMap(places: java.util.ArrayList<WorkplaceMapLegacy>) {
        naverMap?.let { map ->
            places.forEach { item ->
                val workplace = item as WorkplaceMapLegacy
                val latLng = LatLng(workplace.WORKPLACE_LAT, workplace.WORKPLACE_LNG)
                val marker = Marker().apply {
                    setPosition(latLng)
                    setMap(map)
                    if (workplace.markerId > 0) {
                        setIcon(OverlayImage.fromResource(workplace.markerId))
                    }
                    tag = workplace
                    setOnClickListener(this@NaverMapAdapter)
                }

                cachedItems.add(marker)
            }
        }
    }

    override fun setTrackLocationListener(listener: (Double, Double) -> Unit) {
        locationListener = listener
    }

    override fun setZoomControllerEnable(enabled: Boolean) {
        naverMap?.let {
            it.uiSettings?.isZoomControlEnabled = enabled
        }
    }

    /**
     * Also toggles zoom gestures, which the cluster tap handler reads to choose between zooming
     * and reporting a map click.
     */
    override fun setZoomEnable(enabled: Boolean) {
        naverMap?.let {
            it.uiSettings?.isZoomControlEnabled = enabled
        }
        naverMap?.let {
            it.uiSettings?.isZoomGesturesEnabled = enabled
        }
    }

    /**
     * Icon priority: markerId != -1, then the index count bubble (for example, markerId -1 and
     * index 3 draws "3"), then markerSvgId, a View captured as a bitmap, markerBitMap, and finally
     * the green marker. A trace with bounds is anchored at the icon's center. The tag is set only
     * when there is a message, and onClick ignores untagged markers.
     */
    fun createMarker(data: TraceData, map: NaverMap, latLng: LatLng): Marker {
        val marker = Marker()
        marker.setPosition(latLng)
        marker.setMap(map)
        val icon = when {
            data.markerId != -1 -> OverlayImage.fromResource(data.markerId)
            data.index != -1 -> {
                createCountIcon(context, data.index)?.let { OverlayImage.fromBitmap(it) }
                    ?: OverlayImage.fromResource(DrawableIds.ic_green_marker)
            }
            data.markerSvgId != -1 -> loadDrawableBitmap(
                IOApp.getAppContext(),
                data.markerSvgId
            )?.let { OverlayImage.fromBitmap(it) } ?: OverlayImage.fromResource(DrawableIds.ic_green_marker)
            data.marker is View -> OverlayImage.fromBitmap(AppUtils.captureView(data.marker as View))
            data.markerBitMap != null -> OverlayImage.fromBitmap(data.markerBitMap)
            else -> OverlayImage.fromResource(DrawableIds.ic_green_marker)
        }
        marker.icon = icon

        // 경계가 있는 경우 앵커 설정
        data.bounds?.let {
            marker.setAnchor(PointF(0.5f, 0.5f))
        }

        // 라벨 설정
        if (!TextUtils.isEmpty(data.Label)) {
            marker.setCaptionText(data.Label)
        }

        // 툴팁 데이터 설정
        if (!TextUtils.isEmpty(data.message)) {
            marker.tag = data
        }

        marker.setOnClickListener(this)
        return marker
    }

    /**
     * Stores the composed icon in the trace data so customMarker uses it when the clusterer
     * rebuilds this item's marker. The live marker is updated only while it is attached to a map.
     */
    fun updateClusterIcon(item: ClusterItem2, icon: Bitmap, data: TraceData) {
        item.getTraceData().markerBitMap = MarkerBitmaps.createMarkerIcon(
            icon,
            Dimens.mapMarkerIconSize,
            data.backgroundColor,
            data.count
        )
        clusterManager?.let { manager ->
            val marker = manager.getMarker(item).marker
            if (marker.map != null) {
                marker.setIcon(OverlayImage.fromBitmap(item.getTraceData().markerBitMap))
            }
        }
    }

    fun updateTraceIcon(marker: Marker, icon: Bitmap, data: TraceData) {
        // Markers that are hidden, for example by setDebug(false), keep their old icon.
        if (!marker.isVisible) return
        marker.setIcon(
            OverlayImage.fromBitmap(
                MarkerBitmaps.createMarkerIcon(
                    icon,
                    Dimens.mapMarkerIconSize,
                    data.backgroundColor,
                    data.count
                )
            )
        )
    }

    /**
     * Reads the coordinates from the wrapped TraceData on each call, so later edits to that data
     * show up in the positions it returns.
     */
    class ClusterItem2(private val data: TraceData) : TedClusterItem {
        override fun getTedLatLng(): TedLatLng {
            return TedLatLng(data.WORKPLACE_LAT, data.WORKPLACE_LNG)
        }

        fun getTraceData(): TraceData {
            return data
        }

        fun getLatLng(): LatLng {
            return LatLng(data.WORKPLACE_LAT, data.WORKPLACE_LNG)
        }
    }

    /**
     * The info window is closed only in clustering mode. The tap is always reported to
     * mapClickCallback.
     */
    private fun onMapClick(point: PointF, latLng: LatLng) {
        if (clusterer != null && infoWindow != null) {
            infoWindow!!.marker?.setMap(null)
            infoWindow!!.close()
        }
        mapClickCallback?.invoke(latLng.latitude, latLng.longitude)
    }

    /**
     * Only a tap on an InfoWindow is handled, passing its anchor marker's tag to callback and
     * returning true. Any other overlay returns false.
     */
    private fun onOverlayClick(callback: ((Any?) -> Unit)?, overlay: Overlay): Boolean = when (overlay) {
        is InfoWindow -> {
            overlay.marker?.let { marker ->
                if (callback != null) {
                    callback.invoke(marker.tag)
                }
            }
            true
        }
        else -> false
    }
}
