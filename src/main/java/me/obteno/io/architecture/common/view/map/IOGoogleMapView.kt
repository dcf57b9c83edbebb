/*
 * Wraps a Google Maps MapView behind the shared BaseMapView contract and draws TraceData on it as
 * plain markers, circles and polylines or, in clustering mode, as cluster items. createMapView
 * builds the MapView and calls onCreate; loadMapAsync then requests the map, and onMapReady stores
 * it, catches up the start and resume lifecycle, and installs the drag and click listeners. Nearly
 * every drawing and camera method does nothing until googleMap is set, and the cluster methods
 * also need setClusteringMode(true) to have built clusterManager first. Camera fits go through
 * animateToBounds, which waits for the map-loaded callback before moving. myLocation and
 * myLocationMarker are kept apart from the other markers so that clearMarkers can put the location
 * marker back after wiping the map.
 */
package me.obteno.io.architecture.common.view.map

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.location.Location
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterItem
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.algo.NonHierarchicalViewBasedAlgorithm
import com.google.maps.android.clustering.view.DefaultClusterRenderer

import config.LayoutConfig

import logging.Logger
import util.WorkplaceUtils

import prefs.PreferenceStore as Preferences

import me.obteno.io.IOApp
import me.obteno.io.architecture.todo.leader.util.MarkerIconUtil
import me.obteno.io.cps.R
import me.obteno.io.data.G.MAP.TYPE
import me.obteno.io.net.data.WorkplaceMapLegacy
import me.obteno.io.shared.workplace.TraceData

/**
 * Acts as the map's marker-click listener (installed by setMarker and setCircle) and as its
 * marker-drag listener (installed in onMapReady), besides implementing the BaseMapView operations.
 */
class IOGoogleMapView(context: Context) :
        BaseMapView<Marker, Circle, IOGoogleMapView.TraceClusterItem>(context),
        OnMapReadyCallback, GoogleMap.OnMarkerClickListener, GoogleMap.OnMarkerDragListener {

    companion object

    /**
     * Draws each single item with its trace's own icon and each group with a count badge. Any
     * group of two or more items is drawn as a cluster.
     */
    class MarkerClusterRenderer(val context: Context, map: GoogleMap, clusterManager: ClusterManager<TraceClusterItem>) : DefaultClusterRenderer<TraceClusterItem>(context, map, clusterManager) {
        private val labelView: TextView
        private val clusterView: View
        init {

            // One inflated layout is reused for every cluster icon. Its label is rewritten and the
            // view is turned into a bitmap on each call, so two icons are never built from it at
            // the same time.
            clusterView = LayoutInflater.from(context).inflate(R.layout.view_map_cluster, null)
            labelView = clusterView.findViewById(R.id.label)
        }

        fun createClusterIcon(cluster: Cluster<TraceClusterItem>): BitmapDescriptor {
            // Only the first item's count decides the mode. For example, items with counts 2, 5
            // and 1 show 8, while three items with count 0 show 3, the cluster size.
            val count = if (cluster.items.first().data.count > 0) {
                cluster.items.sumOf { it.data.count }
            } else {
                cluster.size
            }
            labelView.text = WorkplaceUtils.formatCount(count)
            return BitmapDescriptorFactory.fromBitmap(WorkplaceUtils.loadBitmapFromView(clusterView))
        }

        override fun onBeforeClusterItemRendered(item: TraceClusterItem, markerOptions: MarkerOptions) {
            // Icon priority: a cached bitmap (set by updateClusterItemIcon) wins, then a positive
            // resource id, then the SVG drawable id. If getDrawable returns null, icon stays null.
            val icon = when {
                item.data.markerBitMap != null -> {
                    BitmapDescriptorFactory.fromBitmap(item.data.markerBitMap!!)
                }
                item.data.markerId > 0 -> {
                    BitmapDescriptorFactory.fromResource(item.data.markerId)
                }
                else -> {
                    ContextCompat.getDrawable(IOApp.getAppContext(), item.data.markerSvgId)?.let {
                        // The drawable is rasterized at its intrinsic size onto an ARGB_8888
                        // bitmap of the same size, so the marker matches the drawable's natural
                        // dimensions.
                        it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
                        val bitmap = Bitmap.createBitmap(it.intrinsicWidth, it.intrinsicHeight, Bitmap.Config.ARGB_8888)
                        val canvas = Canvas(bitmap)
                        it.draw(canvas)
                        BitmapDescriptorFactory.fromBitmap(bitmap)
                    }
                }
            }
            markerOptions.icon(icon)
            // The icon is set before delegating, so the default renderer works on options that
            // already carry the trace icon.
            super.onBeforeClusterItemRendered(item, markerOptions)
        }

        override fun onBeforeClusterRendered(cluster: Cluster<TraceClusterItem>, markerOptions: MarkerOptions) {
            // The default renderer's cluster icon is not used here; only the count bitmap from
            // createClusterIcon is applied.
            markerOptions.icon(createClusterIcon(cluster))
        }

        override fun onClusterUpdated(cluster: Cluster<TraceClusterItem>, marker: Marker) {
            // Redraws an existing cluster marker in place when its item set changes, so the count
            // stays current without a new marker.
            marker.setIcon(createClusterIcon(cluster))
        }

        override fun shouldRenderAsCluster(cluster: Cluster<TraceClusterItem>): Boolean {
            // Even two items at nearby positions merge into one cluster marker.
            return cluster.size > 1
        }
    }

    /**
     * Adapts a TraceData to the clustering library. Position comes from the workplace coordinates,
     * the title from message, and there is never a snippet.
     */
    class TraceClusterItem(val data: TraceData) : ClusterItem {
        override fun getPosition(): LatLng {
            return LatLng(data.WORKPLACE_LAT, data.WORKPLACE_LNG)
        }

        override fun getTitle(): String? {
            return data.message
        }

        override fun getSnippet(): String? {
            return null
        }
    }

    /**
     * Stays null until onMapReady. isReady and the lifecycle forwarding use it as the readiness
     * flag.
     */
    private var googleMap: GoogleMap? = null
    /**
     * Built on first use by setClusteringMode(true) and then reused. Other methods check
     * isInitialized before touching it.
     */
    private lateinit var clusterManager: ClusterManager<TraceClusterItem>

    /**
     * Read lazily from googleMapView, so the first access must come after createMapView has
     * assigned it.
     */
    private val metrics: DisplayMetrics by lazy {
        googleMapView.resources.displayMetrics
    }
    /**
     * Screen size in dp for the view-based clustering algorithm. For example, 1080 px at density
     * 2.625 gives 411 dp.
     */
    private val widthDp by lazy {
        (metrics.widthPixels / metrics.density).toInt()
    }
    private val heightDp by lazy {
        (metrics.heightPixels / metrics.density).toInt()
    }

    /**
     * The last location given to setMyLocation. clearMarkers uses it to re-add the location marker
     * after map.clear().
     */
    private var myLocation: TraceData? = null
    private var myLocationMarker: Marker? = null
    /**
     * Read by setupInfoWindow to choose between the plain-marker adapter and the
     * cluster-collection adapter.
     */
    private var clustering = false

    // region [Lifecycle]
    override fun onPause() {
        // Before the map is ready these callbacks are dropped; onMapReady replays onStart and
        // onResume itself to catch up.
        if (googleMap != null)
            googleMapView.onPause()
    }

    override fun onResume() {
        if (googleMap != null)
            googleMapView.onResume()
    }

    override fun onStart() {
        if (googleMap != null)
            googleMapView.onStart()
    }

    override fun onStop() {
        if (googleMap != null)
            googleMapView.onStop()
    }

    override fun onLowMemory() {
        if (googleMap != null)
            googleMapView.onLowMemory()
    }

    override fun onDestroy() {
        // Unlike the calls above, destroy is forwarded even before the map is ready, since
        // createMapView already called onCreate.
        if (this::googleMapView.isInitialized) {
            googleMapView.onDestroy()
        }
        super.onDestroy()
    }
    // endregion [Lifecycle]

    // region [MapReady]
    override fun loadMapAsync() {
        // This view is the callback, so the result arrives in onMapReady.
        googleMapView.getMapAsync(this)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        // Holds mapLock, which is shared with the base class, so the map assignment and the
        // clearing of pendingCallback happen as one step.
        synchronized(mapLock) {
            this.googleMap = googleMap
            // Brings the MapView to the started and resumed state, since earlier lifecycle calls
            // were skipped while googleMap was null.
            googleMapView.onStart()
            googleMapView.onResume()
            googleMap.setOnMarkerDragListener(this)
            googleMap.setOnMapClickListener { latLng ->
                onMapClickListener?.invoke(latLng.latitude, latLng.longitude)
            }

            // The ready listener runs only after googleMap and the drag and click listeners are
            // set, so it may draw on the map straight away.
            onMapReadyListener?.invoke()
            pendingCallback = null
        }
    }

    override fun isReady(): Boolean {
        return googleMap != null
    }
    // endregion [MapReady]

    // region [MapOptions]

    private lateinit var googleMapView: MapView
    override fun createMapView(context: Context): FrameLayout {
        // Rotation, tilt, the compass, the toolbar and the zoom buttons start off; only pinch zoom
        // and panning are enabled.
        val options = GoogleMapOptions()
            .mapType(GoogleMap.MAP_TYPE_NORMAL)
            .zoomGesturesEnabled(true)
            .zoomControlsEnabled(false)
            .scrollGesturesEnabled(true)
            .compassEnabled(false)
            .mapToolbarEnabled(false)
            .rotateGesturesEnabled(false)
            .tiltGesturesEnabled(false)

        // The saved location is stored as strings. The map starts at zoom 16 on it only when both
        // strings are present and parse as doubles.
        val lat = Preferences.getInstance().getString("DB_KEY_LOCATION_LAT")
        val lng = Preferences.getInstance().getString("DB_KEY_LOCATION_LNG")
        if (!lat.isNullOrEmpty() && !lng.isNullOrEmpty()) {
            try {
                val cameraPosition = CameraPosition.fromLatLngZoom(LatLng(lat.toDouble(), lng.toDouble()), 16f)
                options.camera(cameraPosition)
            } catch (e: RuntimeException) {
                Logger.error(e)
            }
        }

        googleMapView = MapView(context, options)
        // An empty Bundle means no saved map state is restored. onDestroy relies on this onCreate
        // having run once googleMapView is assigned.
        googleMapView.onCreate(Bundle())
        return googleMapView
    }

    // Moves the view with id 1 to the top left corner of the map
    @SuppressLint("ResourceType")
    override fun adjustMyLocationButton(): ViewGroup? {
        val myLocationButton = googleMapView.findViewById<View>(1)
        if (myLocationButton != null) {
            val rlp = myLocationButton.layoutParams
            // Only RelativeLayout params are changed. The 10 dp margin becomes 30 px at density 3.
            if (rlp is RelativeLayout.LayoutParams) {
                rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                rlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                val margin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, IOApp.getAppContext().resources.displayMetrics).toInt()
                rlp.setMargins(margin, margin, margin, margin)
            }
        }
        // Always returns null, so callers receive no container from this implementation.
        return null
    }

    // endregion [MapOptions]

    // region [Map setting]
    override fun setZoomEnable(value: Boolean) {
        googleMap?.uiSettings?.apply {
            isZoomControlsEnabled = value
            // Turning gestures on here also enables rotate and tilt, which the initial options had
            // turned off.
            setAllGesturesEnabled(value)
        }
    }

    override fun setZoomControllerEnable(value: Boolean) {
        googleMap?.uiSettings?.isZoomControlsEnabled = value
    }

    override fun showSelectedInfoWindow() {
        myLocationMarker?.let {
            // Only a marker tagged with TraceData qualifies. Otherwise nothing is shown and the
            // camera stays where it is.
            val trace = it.tag as? TraceData ?: return@let
            it.showInfoWindow()
            moveToLocation(trace.WORKPLACE_LAT, trace.WORKPLACE_LNG)
        }
    }

    override fun setClusteringMode(enable: Boolean) {
        // Before the map is ready the call returns without updating the clustering flag.
        val map = googleMap ?: return
        clustering = enable
        if (enable) {
            if (!this::clusterManager.isInitialized) {
                clusterManager = ClusterManager<TraceClusterItem>(mapContext, map).apply {
                    algorithm = NonHierarchicalViewBasedAlgorithm(widthDp, heightDp)
                    renderer = MarkerClusterRenderer(mapContext, map, this)
                }
            }

            // The cluster manager takes over marker clicks and camera-idle events, and it
            // reclusters on each camera idle.
            map.setOnMarkerClickListener(clusterManager)
            map.setOnCameraIdleListener(clusterManager)

            clusterManager.setOnClusterClickListener {
                if (map.uiSettings.isScrollGesturesEnabled) {
                    val firstItem = it.items.first()
                    // True when any item differs from the first at five decimals. For example,
                    // 37.123454 and 37.123456 format as 37.12345 and 37.12346, so they count as
                    // different spots, and the cluster is zoomed into.
                    val isSame = it.items.any { trace ->
                        "%.5f".format(trace.position.latitude) != "%.5f".format(firstItem.position.latitude) ||
                                "%.5f".format(trace.position.longitude) != "%.5f".format(firstItem.position.longitude)
                    }
                    if (isSame) {
                        // The camera is fitted to all item positions with 16 px padding and then
                        // zoomed out half a level, so edge markers are not clipped.
                        val builder = LatLngBounds.builder()
                        for (item in it.items) {
                            builder.include(item.position)
                        }
                        val bounds = builder.build()
                        map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 16))
                        map.animateCamera(CameraUpdateFactory.zoomTo(map.cameraPosition.zoom.minus(0.5f)))
                    } else {
                        // All items share one spot, so the whole list is handed over sorted
                        // instead of zooming.
                        onMarkerClickListener?.invoke(firstItem.position.latitude, firstItem.position.longitude, it.items.map { s -> s.data }.sortedWith(GoogleWorkplaceComparator()))
                    }
                } else {
                    // With scrolling turned off a cluster tap is reported as a map tap.
                    onMapClickListener?.invoke(it.position.latitude, it.position.longitude)
                }
                // Returning true consumes the tap, so the default cluster click behaviour does not
                // also run.
                true
            }

            clusterManager.setOnClusterItemClickListener {
                // The item's data is copied to its rendered marker's tag so that info-window
                // clicks and showSelectedInfoWindow can find the TraceData.
                if (clusterManager.renderer is DefaultClusterRenderer<*>) {
                    val marker = (clusterManager.renderer as DefaultClusterRenderer<TraceClusterItem>).getMarker(it)
                    marker.tag = it.data
                }
                onMarkerClickListener?.invoke(it.position.latitude, it.position.longitude, it.data)
                // Returning false lets the map keep its default centring and info-window handling
                // for the item marker.
                false
            }

            // Wipes every marker, circle and polyline on the map, including the location marker,
            // and empties the cluster, so callers refill afterwards.
            map.clear()
            clusterManager.clearItems()
        }
    }

    override fun setCameraMoveListener(callback: ((Int) -> Unit)?) {
        super.setCameraMoveListener(callback)
        // The map listener always reports 0; no move reason is passed through. A null callback
        // removes the map listener.
        cameraMoveListener?.let {
            googleMap?.setOnCameraMoveListener {
                it.invoke(0)
            }
        } ?: kotlin.run {
            googleMap?.setOnCameraMoveListener(null)
        }
    }
    // endregion [Map setting]

    // region [JPUtil]
    override fun getLat(): Double {
        // Falls back to 0.0 when there is no selected marker. The same holds for getLng.
        return selectedMarker?.position?.latitude ?: 0.0
    }

    override fun getLng(): Double {
        return selectedMarker?.position?.longitude ?: 0.0
    }

    override fun getMyLocation(): TraceData? {
        // Returns a new TraceData holding only the marker's current coordinates, or null if no
        // location marker exists.
        return myLocationMarker?.let {
            TraceData().apply {
                WORKPLACE_LAT = it.position.latitude
                WORKPLACE_LNG = it.position.longitude
            }
        }
    }

    override fun scrollMapBy(dx: Float, dy: Float) {
        // Both offsets are negated, so the map content moves in the same direction as the caller's
        // drag delta.
        googleMap?.moveCamera(CameraUpdateFactory.scrollBy(-dx, -dy))
    }

    override fun moveToLocation(lat: Double, lng: Double) {
        moveCameraTo(lat, lng, 16.0)
    }

    override fun moveCameraTo(lat: Double, lng: Double, zoom: Double) {
        googleMap?.let {
            // Jumps without animation, and does nothing before the map is ready.
            val cu = CameraUpdateFactory.newLatLngZoom(LatLng(lat, lng), zoom.toFloat())
            it.moveCamera(cu)
        }
    }

    override fun todo_hideInfoWindows() {
        // Once a cluster manager exists, only its markers are hidden; markers in markerSet are
        // then left alone.
        if (this::clusterManager.isInitialized) {
            clusterManager.markerCollection?.markers?.forEach {
                it.hideInfoWindow()
            }
        } else {
            markerSet.forEach {
                it.hideInfoWindow()
            }
        }
    }

    override fun clearMarkers() {
        Logger.debug("GoogleMap", "clearMarker")
        super.clearMarkers()
        if (this::clusterManager.isInitialized) {
            // The cluster is emptied before map.clear() so no cluster items outlive the markers
            // being wiped.
            clusterManager.clearItems()
        }
        googleMap?.let { map ->
            map.clear()
            Logger.debug("GoogleMap", "clearMarker tag : ${myLocationMarker?.tag}")
            // Set my location as default
            myLocation?.let {
                // The location marker is rebuilt with the same icon rules as in setMyLocation, and
                // tagged again with its TraceData.
                val myLatLng = LatLng(it.WORKPLACE_LAT, it.WORKPLACE_LNG)
                val options = createMarkerOptions(it, myLatLng)
                myLocationMarker = map.addMarker(options)
                myLocationMarker?.tag = it
                Logger.debug("GoogleMap", "myLocationMarker add again")
            }
        }
    }

    override fun getMapType(): TYPE {
        return TYPE.GOOGLE
    }

    // endregion [JPUtil]

    // region [Markers]

    override fun setDebug(value: Boolean) {
        if (allMarkers.isNotEmpty()) {
            // The selected marker always stays visible. Every other marker in allMarkers must
            // carry a Circle tag, because the cast otherwise throws.
            allMarkers.forEach { marker ->
                if (selectedMarker != marker) {
                    marker.isVisible = value
                    (marker.tag as Circle).isVisible = value
                }
            }
        }
        selectedCircle?.isVisible = value
    }

    override fun setDraggable(value: Boolean) {
        selectedMarker?.isDraggable = value
    }

    override fun drawCircle(trace: TraceData) {
        // A radius of zero or less draws nothing and leaves any previous circle in place. The
        // radius is in meters.
        if (trace.radius > 0) {
            selectedCircle?.remove()
            val circle = CircleOptions()
                .center(LatLng(trace.WORKPLACE_LAT, trace.WORKPLACE_LNG)).radius(trace.radius) // In meters
                .strokeWidth(2f)
                .strokeColor(ContextCompat.getColor(IOApp.getAppContext(), R.color.primary_300))
                .fillColor(ContextCompat.getColor(IOApp.getAppContext(), R.color.primary_300_a10))
            selectedCircle = googleMap?.addCircle(circle)
            selectedCircle?.apply {
                isVisible = true
            }
        }
    }

    override fun updateSelectedMarkerPosition(lat: Double, lng: Double) {
        // The marker, the trace being dragged and the selection circle are kept at the same
        // coordinates.
        selectedMarker?.let { marker ->
            marker.position = LatLng(lat, lng)
            draggedTrace?.let {
                it.WORKPLACE_LAT = lat
                it.WORKPLACE_LNG = lng
            }
            selectedCircle?.center = marker.position
        }
    }

    override fun drawPolyline(traces: ArrayList<TraceData>, color: Int) {
        googleMap?.let { map ->
            val options = PolylineOptions()
            for (data in traces) {
                options.add(LatLng(data.WORKPLACE_LAT, data.WORKPLACE_LNG))
            }
            // At least two points are needed. With one point nothing is drawn, and the line is 3
            // px wide and geodesic.
            if (traces.size > 1) {
                options.width(3f).color(color).geodesic(true)
                map.addPolyline(options)
            }
        }
    }

    /**
     * Icon priority: resource id not equal to -1, then the SVG id, then a marker View, then a
     * bitmap, then the default location icon. A failed SVG conversion leaves icon null.
     */
    private fun createMarkerOptions(trace: TraceData, latLng: LatLng): MarkerOptions {
        val icon = when {
            trace.markerId != -1 -> {
                BitmapDescriptorFactory.fromResource(trace.markerId)
            }

            trace.markerSvgId != -1 -> {
                val bitmap = createSvgBitmap(IOApp.getAppContext(), trace.markerSvgId)
                if (bitmap != null) {
                    BitmapDescriptorFactory.fromBitmap(bitmap)
                } else {
                    null
                }
            }

            trace.marker is View -> {
                BitmapDescriptorFactory.fromBitmap(WorkplaceUtils.loadBitmapFromView(trace.marker as View))
            }
            trace.markerBitMap != null -> BitmapDescriptorFactory.fromBitmap(trace.markerBitMap!!)
            else -> {
                BitmapDescriptorFactory.fromResource(R.drawable.map_location_icon_big)
            }
        }
        val options = MarkerOptions()
            .position(latLng)
            .icon(icon)
        // Traces with bounds get a centred anchor, so the icon sits on the computed centre point.
        if (trace.bounds != null) {
            options.anchor(0.5f, 0.5f)
        }
        // A title is set only for a non-empty Label.
        if (!trace.Label.isNullOrEmpty()) {
            options.title(trace.Label)
        }
        return options
    }

    override fun setMyLocation(location: TraceData) {
        Logger.debug("GoogleMap", "setMyLocation")
        googleMap?.let { map ->
            // Set my location as default
            myLocationMarker?.remove()
            val builder = LatLngBounds.builder()
            val myLatLng = LatLng(location.WORKPLACE_LAT, location.WORKPLACE_LNG)
            builder.include(myLatLng)
            val options = createMarkerOptions(location, myLatLng)
            myLocationMarker = map.addMarker(options)
            myLocationMarker?.tag = location

            // Stored only once the map exists, so clearMarkers can restore it; before that the
            // location is dropped.
            myLocation = location
            Logger.debug("GoogleMap", "setMyLocation tag : ${myLocationMarker?.tag}")

            // A single-point bounds has distance 0, below 150 m, so the camera centres on the
            // location at zoom 16.
            animateToBounds(builder)
        }
    }

    override fun setJPCustomMarker(mapList: ArrayList<TraceData>) {
        googleMap?.let { map ->
            val builder = LatLngBounds.builder()
            for (data in mapList) {
                val myLatLng = LatLng(data.WORKPLACE_LAT, data.WORKPLACE_LNG)
                builder.include(myLatLng)

                val options = MarkerOptions().position(myLatLng)
                // The custom look needs a title view, a non-empty Title and a positive markerId.
                // The shared view is restyled and captured as a bitmap for each marker in turn.
                if (customTitleView != null && !data.Title.isNullOrEmpty() && data.markerId > 0) {
                    customTitleView?.text = data.Title
                    customTitleView?.setBackgroundResource(data.markerId)
                    customMarkerView?.let {
                        options.icon(BitmapDescriptorFactory.fromBitmap(createBitmapFromView(IOApp.getAppContext(), it)))
                    }
                } else if (data.markerId > 0) {
                    options.icon(BitmapDescriptorFactory.fromResource(data.markerId))
                }

                // The TraceData is kept as the marker tag, and the marker joins markerSet so hide
                // and clear operations reach it.
                val marker = map.addMarker(options)
                marker?.let {
                    it.tag = data
                    markerSet.add(it)
                }
            }

            // LatLngBounds.Builder.build() needs at least one point, hence the guard for an empty
            // list.
            if (mapList.size > 0) {
                animateToBounds(builder)
            }
        }
    }

    override fun addTraceMarkers(markers: List<TraceData>, isPlot: Boolean) {
        // Returns quietly unless setClusteringMode(true) ran after the map became ready.
        if (!this::clusterManager.isInitialized) return
        clusterManager.let { cluster ->
            cluster.clearItems()
            val builder = LatLngBounds.builder()
            markers.forEach {
                val trace = it
                // Traces with a WORKPLACE_ID become cluster items and count toward the camera
                // bounds. Other traces become plain markers outside the cluster.
                if (!trace.WORKPLACE_ID.isNullOrEmpty()) {
                    val newItem = TraceClusterItem(trace)
                    builder.include(newItem.position)
                    cluster.addItem(newItem)

                    // Use Marker from URL
                    if (!trace.markerUrl.isNullOrEmpty()) {
                        loadClusterItemIcon(newItem, it)
                    }
                } else {
                    val location = LatLng(it.WORKPLACE_LAT, it.WORKPLACE_LNG)
                    val options = createMarkerOptions(it, location)
                    googleMap?.addMarker(options)?.let { marker ->
                        markerSet.add(marker)
                    }
                }
            }

            if (isPlot) {
                // The fit runs only if some trace was added to the builder, since an empty builder
                // cannot be built.
                if (markers.any { m -> !m.WORKPLACE_ID.isNullOrEmpty() }) animateToBounds(builder, LayoutConfig.plotPadding)
            } else {
                googleMap?.let {
                    // A 0.01 zoom change produces a camera-idle event, which the cluster manager
                    // listens to, so the new items are clustered without visibly moving the map.
                    val zoomUpdate = CameraUpdateFactory.newLatLngZoom(it.cameraPosition.target, it.cameraPosition.zoom - 0.01f)
                    googleMap?.moveCamera(zoomUpdate)
                }
            }
        }
    }

    override fun updateClusterItemIcon(item: TraceClusterItem, icon: Bitmap, data: TraceData) {
        if (this::clusterManager.isInitialized) {
            // The composed icon is cached in data.markerBitMap, which onBeforeClusterItemRendered
            // checks first, and updateItem makes the renderer redraw the item.
            val newIcon = MarkerIconUtil.createMarkerIcon(icon, LayoutConfig.markerIconSize, data.backgroundColor, data.count)
            data.markerBitMap = newIcon
            clusterManager.updateItem(item)
        }
    }

    override fun updateMarkerIcon(marker: Marker, icon: Bitmap, data: TraceData) {
        // Hidden markers keep their old icon.
        if (marker.isVisible) {
            val newIcon = MarkerIconUtil.createMarkerIcon(icon, LayoutConfig.markerIconSize, data.backgroundColor, data.count)
            val bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(newIcon)
            marker.setIcon(bitmapDescriptor)
        }
    }

    override fun setMarker(markers: List<TraceData>) {
        Logger.debug("GoogleMap", "setMarker")
        // Read-only mode skips all drawing, including the camera fit.
        if (isReadOnly) return
        googleMap?.let { map ->
            map.setOnMarkerClickListener(this)
            val builder = LatLngBounds.builder()
            markers.forEach { mapData ->
                if (mapData.bounds != null) {
                    val boundBuilder = LatLngBounds.builder()
                    // For traces with bounds, the marker is placed at the centre of the bounds'
                    // box, and this centre overwrites the trace's coordinates. For example, points
                    // (10, 20) and (12, 24) give (11, 22).
                    mapData.bounds?.let { list ->
                        if (list.isNotEmpty()) {
                            mapData.bounds?.map {
                                boundBuilder.include(LatLng(it.WORKPLACE_LAT, it.WORKPLACE_LNG))
                            }
                            val centerBound = boundBuilder.build()
                            val centerLatLng = centerBound.center
                            mapData.WORKPLACE_LAT = centerLatLng.latitude
                            mapData.WORKPLACE_LNG = centerLatLng.longitude
                        }
                    }
                }

                val myLatLng = LatLng(mapData.WORKPLACE_LAT, mapData.WORKPLACE_LNG)
                builder.include(myLatLng)
                val options = createMarkerOptions(mapData, myLatLng)
                val marker = map.addMarker(options)
                marker?.apply {
                    val message = mapData.message
                    if (!message.isNullOrEmpty()) {
                        // The trace is tagged only when it has a message, so clicks and info
                        // windows see a null tag otherwise.
                        tag = mapData
                    }

                    markerSet.add(this)

                    // A draggable trace becomes the target that drag events and
                    // updateSelectedMarkerPosition write back to.
                    if (mapData.isDrag) {
                        draggedMarker = marker
                        draggedTrace = mapData

                        selectedMarker?.zIndex = 100f
                    }

                    // Check radius
                    if (mapData.radius > 0) {
                        val circle = CircleOptions()
                            .center(position).radius(mapData.radius) // In meters
                            .strokeWidth(2f)
                            .strokeColor(IOApp.primaryColor)
                            .fillColor(Color.parseColor("#500084d3")) // semi-transparent blue
                        // The radius circle starts hidden here; setDebug or drawCircle can show a
                        // selection circle later.
                        selectedCircle = map.addCircle(circle)
                        selectedCircle?.apply {
                            isVisible = false
                        }
                    }

                    // Use Marker from URL
                    if (!mapData.markerUrl.isNullOrEmpty()) {
                        loadMarkerIcon(this, mapData)
                    }
                }
            }

            animateToBounds(builder)
        }
    }

    /**
     * Markers are added without moving the camera. Each entry is cast to TraceData for its
     * coordinates.
     */
    override fun setPlaceMarkerWithoutMoveMap(listMarkers: ArrayList<WorkplaceMapLegacy>) {
        googleMap?.let { map ->
            listMarkers.map { place ->
                val myLatLng = LatLng((place as TraceData).WORKPLACE_LAT, place.WORKPLACE_LNG)
                val options = MarkerOptions().position(myLatLng)
                // Without a positive markerId the map's default marker icon is used.
                if (place.markerId > 0) {
                    options.icon(BitmapDescriptorFactory.fromResource(place.markerId))
                }
                val marker = map.addMarker(options)
                marker?.let {
                    it.tag = place
                    markerSet.add(it)
                }
            }
        }
    }

    override fun setCircle(markers: List<TraceData>) {
        // Same flow as setMarker, except that the radius circle replaces the previous selection
        // circle and is shown right away.
        if (isReadOnly) return
        googleMap?.let { map ->
            map.setOnMarkerClickListener(this)
            val builder = LatLngBounds.builder()
            markers.forEach { mapData ->
                if (mapData.bounds != null) {
                    val boundBuilder = LatLngBounds.builder()
                    mapData.bounds?.let { list ->
                        if (list.isNotEmpty()) {
                            mapData.bounds?.map {
                                boundBuilder.include(LatLng(it.WORKPLACE_LAT, it.WORKPLACE_LNG))
                            }
                            val centerBound = boundBuilder.build()
                            val centerLatLng = centerBound.center
                            mapData.WORKPLACE_LAT = centerLatLng.latitude
                            mapData.WORKPLACE_LNG = centerLatLng.longitude
                        }
                    }
                }
                val myLatLng = LatLng(mapData.WORKPLACE_LAT, mapData.WORKPLACE_LNG)
                builder.include(myLatLng)
                val options = createMarkerOptions(mapData, myLatLng)
                val marker = map.addMarker(options)
                marker?.apply {
                    val message = mapData.message
                    if (!message.isNullOrEmpty()) {
                        tag = mapData
                    }

                    markerSet.add(this)

                    if (mapData.isDrag) {
                        draggedMarker = marker
                        draggedTrace = mapData

                        selectedMarker?.zIndex = 100f
                    }

                    // Check radius
                    if (mapData.radius > 0) {
                        selectedCircle?.remove()
                        val circle = CircleOptions()
                            .center(position).radius(mapData.radius) // In meters
                            .strokeWidth(2f)
                            .strokeColor(ContextCompat.getColor(IOApp.getAppContext(), R.color.primary_300))
                            .fillColor(ContextCompat.getColor(IOApp.getAppContext(), R.color.primary_300_a10))
                        selectedCircle = map.addCircle(circle)
                        selectedCircle?.apply {
                            isVisible = true
                        }
                    }

                    // Use Marker from URL
                    if (!mapData.markerUrl.isNullOrEmpty()) {
                        loadMarkerIcon(this, mapData)
                    }
                }
            }

            animateToBounds(builder)
        }
    }

    override fun onMarkerClick(marker: Marker): Boolean {
        // false keeps the default behaviour of centring and opening the info window.
        onMarkerClickListener?.invoke(marker.position.latitude, marker.position.longitude, marker.tag)
        return false
    }

    // Very small areas are shown at a fixed zoom instead of being fitted to the bounds
    private fun animateToBounds(builder: LatLngBounds.Builder, padding: Int = 0): LatLngBounds {
        googleMap?.let { map ->
            val bounds = builder.build()
            val results = FloatArray(1)
            Location.distanceBetween(bounds.southwest.latitude, bounds.southwest.longitude,
                    bounds.northeast.latitude, bounds.northeast.longitude, results)
            val cu: CameraUpdate = if (results[0] < 150f) {
                CameraUpdateFactory.newLatLngZoom(bounds.center, 16f)
            } else {
                CameraUpdateFactory.newLatLngBounds(bounds, padding + 60)
            }
            // With a translucent status bar, the top padding keeps fitted content below the status
            // bar.
            if (isTranslucentStatusBar) {
                map.setPadding(0, WorkplaceUtils.getStatusBarHeight(IOApp.getAppContext()), 0, 0)
            }
            // The move waits for the map-loaded callback, because a bounds update needs the map
            // laid out. A remote failure is only logged.
            map.setOnMapLoadedCallback {
                try {
                    map.moveCamera(cu)
                } catch (e: RuntimeRemoteException) {
                    Logger.error(e)
                }
            }
            return bounds
        }
        return builder.build()
    }
    // endregion [Markers]

    // region [GoogleMap.OnInfoWindowClickListener]
    override fun setupInfoWindow(context: Context, infoClick: ((trace: Any?) -> Unit)?) {
        googleMap?.let { map ->
            if (!clustering) {
                map.setInfoWindowAdapter(object : GoogleMap.InfoWindowAdapter {
                    override fun getInfoContents(marker: Marker): View? {
                        Logger.info("getInfoContents")
                        return null
                    }
                    override fun getInfoWindow(marker: Marker): View {
                        // getInfoWindow never returns null, so getInfoContents is not used and the
                        // whole window comes from createInfoWindow.
                        return createInfoWindow(context, marker.tag, MarkerIconListener(marker))
                    }
                })
            } else if (this::clusterManager.isInitialized) {
                clusterManager.let {
                    // In clustering mode only the cluster's marker collection gets the adapter,
                    // and the window shows just the marker title.
                    it.markerCollection.setInfoWindowAdapter(object : GoogleMap.InfoWindowAdapter {
                        override fun getInfoContents(marker: Marker): View? {
                            Logger.info("getInfoContents")
                            return null
                        }

                        override fun getInfoWindow(marker: Marker): View {
                            return createTitleInfoWindow(context, marker.title)
                        }
                    })
                }
            }

            // Info-window clicks report the marker tag, which is the TraceData when one was
            // attached.
            map.setOnInfoWindowClickListener { marker ->
                infoClick?.invoke(marker.tag)
            }
        }
    }
    // endregion [GoogleMap.OnInfoWindowClickListener]

    // region [GoogleMap.OnMarkerDragListener]
    override fun onMarkerDrag(marker: Marker) {
        // The selection circle follows the marker at every step of a drag.
        selectedCircle?.center = marker.position
    }

    override fun onMarkerDragEnd(marker: Marker) {
        selectedCircle?.center = marker.position
        // The final position is written back, and the end listener is notified, only when a
        // draggable trace was registered by setMarker or setCircle.
        draggedTrace?.let {
            it.WORKPLACE_LAT = marker.position.latitude
            it.WORKPLACE_LNG = marker.position.longitude
            onMarkerDragEndListener?.invoke(marker.position.latitude, marker.position.longitude)
        }
    }

    override fun onMarkerDragStart(marker: Marker) {
        selectedCircle?.center = marker.position
        // Drag start is reported to WorkplaceUtils only when dragging is enabled; the circle is
        // recentred either way.
        if (isDragEnabled) {
            WorkplaceUtils.onDragStart()
        }
    }
    // endregion [GoogleMap.OnMarkerDragListener]
}
