/*
 * Wraps a Google Maps MapView behind the shared map-view base class, turning TraceData lists into
 * markers, radius circles, polylines and clustered items, and reporting clicks, drags and
 * locations back through base-class callbacks. createContainer builds the MapView first, setupMap
 * then requests the map, and onMapReady stores the GoogleMap; until that happens most methods do
 * nothing because they check googleMap for null. Base-class fields link the methods: extra holds
 * the draggable marker, content the current circle, traceData the draggable trace and cachedItems
 * every plain marker added here. Clustering is optional: setClusteringMode creates a
 * ClusterManager, setMarkers fills it, and the companion and nested classes render clusters and
 * handle their clicks.
 */
package app.map

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.location.Location
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.input.Dimens
import com.naver.maps.map.LocationSource
import prefs.PreferenceStore
import me.obteno.io.cps.R.id as IdResources
import app.di.ResourceIds2
import app.resources2.ResourceIds
import app.resources2.StringIds
import app.resources2.ViewIds
import app.text.AppUtils
import app.text.TypefaceLoader
import com.google.android.gms.location.CurrentLocationRequest
import com.google.android.gms.location.Granularity
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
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
import me.obteno.io.IOApp
import me.obteno.io.architecture.todo.leader.util.MarkerBitmaps
import me.obteno.io.data.G
import me.obteno.io.shared.map.WorkplaceMapLegacy
import me.obteno.io.shared.workplace.TraceData
import unnamed.ShopLogger
import me.obteno.io.cps.R
import me.obteno.io.architecture.common.view.map.GoogleWorkplaceComparator
import me.obteno.io.architecture.common.view.map.MarkerIconListener

/**
 * The view is its own map callback: setupMap registers it with getMapAsync and onMapReady
 * registers it as the drag listener; marker clicks reach onMarkerClick through lambdas that the
 * marker-setting methods install.
 */
class GoogleMapView(context: Context) : MapInfoViewBase(context), OnMapReadyCallback,
    GoogleMap.OnMarkerDragListener, GoogleMap.OnMarkerClickListener{
    /**
     * Assigned only in createContainer, so any method that touches it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var googleMapView:MapView
    /**
     * Null until onMapReady runs, and it also serves as the readiness flag for isReady and for the
     * lifecycle forwarding below.
     */
    private var googleMap: GoogleMap? = null
    /**
     * The own-location marker and its data are kept apart from cachedItems, so clearMarkers can
     * draw the marker again after map.clear() removes it.
     */
    private var myLocationMarker: Marker? = null
    private var myLocation: TraceData? = null
    /**
     * Created only in setClusteringMode when clustering is turned on, and never set back to null
     * in this class; setMarkers does nothing while it is null.
     */
    private var clusterManager: ClusterManager<GoogleClusterItem>? = null
    /**
     * Read by setInfoWindowListener to choose between the cluster-collection adapter and the
     * map-wide adapter.
     */
    private var clusteringEnabled = false
    /**
     * Lazy values read googleMapView, so they must not be read before createContainer; the first
     * read happens in setClusteringMode.
     */
    private val displayMetrics by lazy { resolveDisplayMetrics() }
    /**
     * The screen width in dp is widthPixels divided by density, truncated; for example 1080 px at
     * density 2.625 gives 411.
     */
    private val widthDp by lazy { computeWidthDp() }
    private val heightDp by lazy { computeHeightDp() }
    /**
     * Called by onLocationReceived with the latitude and longitude of each fix that is received.
     */
    private var trackLocationListener: ((Double, Double) -> Unit)? = null

    override fun getMapType(): G.MAP.TYPE {
        return G.MAP.TYPE.GOOGLE
    }

    /**
     * The options enable zoom and scroll gestures and turn off rotation, tilt, zoom buttons,
     * compass and toolbar; setZoomEnable can change the gestures later.
     */
    override fun createContainer(context: Context): FrameLayout {
        val mapType = GoogleMapOptions()
            .mapType(GoogleMap.MAP_TYPE_NORMAL)
            .zoomGesturesEnabled(true)
            .zoomControlsEnabled(false)
            .scrollGesturesEnabled(true)
            .compassEnabled(false)
            .mapToolbarEnabled(false)
            .rotateGesturesEnabled(false)
            .tiltGesturesEnabled(false)

        val lat = PreferenceStore.getInstance().getString("DB_KEY_LOCATION_LAT")
        val lng = PreferenceStore.getInstance().getString("DB_KEY_LOCATION_LNG")
        if(!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {
            try {
                val zoom = 16f
                val cameraPosition = CameraPosition.fromLatLngZoom(LatLng(lat!!.toDouble(), lng!!.toDouble()), zoom)
                mapType.camera(cameraPosition)
            } catch (e: RuntimeException) {
                ShopLogger.instance.logException(e)
            }
        }

        googleMapView = MapView(context, mapType)
        // MapView needs onCreate before its other lifecycle calls. An empty Bundle is passed, so
        // no saved map state is restored.
        googleMapView.onCreate(Bundle())
        return googleMapView
    }

    /**
     * Lifecycle calls are forwarded only once the map is ready. onMapReady calls onStart and
     * onResume itself, so a map that arrives after the host has started still receives them.
     */
    override fun onStart() {
        if (googleMap != null) {
            googleMapView.onStart()
        }
    }

    override fun onStop() {
        if (googleMap != null) {
            googleMapView.onStop()
        }
    }

    override fun onPause() {
        if (googleMap != null) {
            googleMapView.onPause()
        }
    }

    override fun onResume() {
        if (googleMap != null) {
            googleMapView.onResume()
        }
    }

    override fun onDestroy() {
        if (googleMap != null) {
            // super.onDestroy runs even when the map never became ready; only the MapView call is
            // skipped.
            googleMapView.onDestroy()
        }
        super.onDestroy()
    }

    override fun onLowMemory() {
        if (googleMap != null) {
            googleMapView.onLowMemory()
        }
    }

    override fun setupMap() {
        // The map comes back asynchronously in onMapReady; calling this before createContainer
        // fails because googleMapView is not yet set.
        googleMapView.getMapAsync(this)
    }

    /**
     * Works like setMarker, but the circle uses colour resources, stays visible, and the previous
     * circle is removed before the new one is drawn.
     */
    override fun setCircle(traces: List<TraceData>) {
        if (isDestroyed()) {
            return
        }
        // Replaces the map's marker-click listener, which also drops the ClusterManager if
        // setClusteringMode had registered it.
        googleMap?.let { map ->
            map.setOnMarkerClickListener {
                onMarkerClick(it)
            }
            val builder = LatLngBounds.Builder()
            traces.forEach { t ->
                val bounds = t.bounds
                if(bounds != null) {
                    val traceBoundsBuilder = LatLngBounds.Builder()
                    if(bounds.isNotEmpty()) {
                        bounds.forEach { s ->
                            traceBoundsBuilder.include(LatLng(s.WORKPLACE_LAT, s.WORKPLACE_LNG))
                        }
                        val center = traceBoundsBuilder.build().center
                        t.WORKPLACE_LAT = center.latitude
                        t.WORKPLACE_LNG = center.longitude
                    }
                }
                // Each marker position goes into one builder, so the camera can fit every trace at
                // the end.
                val pos = LatLng(t.WORKPLACE_LAT, t.WORKPLACE_LNG)
                builder.include(pos)
                val markerOptions = createMarkerOptions(t, pos)
                map.addMarker(markerOptions)?.let { marker ->
                    if(!t.message.isNullOrEmpty()) {
                        marker.tag = t
                    }
                    this@GoogleMapView.cachedItems.add(marker)
                    // A drag trace's marker becomes extra and its data becomes traceData, which
                    // getLat, getLng, setDraggable, setCameraPosition and the drag callbacks then
                    // use. Z-index 100 draws it above the other markers. When several traces are
                    // drag traces, the last one wins.
                    if(t.isDrag) {
                        this@GoogleMapView.extra = marker
                        this@GoogleMapView.traceData = t
                        (this@GoogleMapView.extra as Marker?)?.zIndex = 100f
                    }
                    // Only one circle is kept in content, so the old one is removed first. A trace
                    // with radius 0 leaves any existing circle in place.
                    if(t.radius > 0) {
                        (this@GoogleMapView.content as Circle?)?.remove()
                        val circleOptions = CircleOptions()
                            .center(marker.position)
                            .radius(t.radius)
                            .strokeWidth(2f)
                            .strokeColor(
                                ContextCompat.getColor(
                                    IOApp.getAppContext(),
                                    R.color.circleStroke))
                            .fillColor(
                                ContextCompat.getColor(
                                    IOApp.getAppContext(),
                                    R.color.circleFill))

                        val circle = map.addCircle(circleOptions)
                        this@GoogleMapView.content = circle
                        (this@GoogleMapView.content as Circle).isVisible = true
                    }
                    // loadTraceMarker receives the marker itself; onTraceIconLoaded expects a
                    // Marker as its extra argument.
                    if(!TextUtils.isEmpty(t.markerUrl)) {
                        loadTraceMarker(marker, t)
                    }
                }
            }
            // LatLngBounds.Builder.build throws IllegalStateException when no point was included,
            // so this method needs at least one trace.
            moveCameraToBounds(builder)
        }
    }


    /**
     * Does nothing before the map is ready, and in that case the flag is not stored either.
     */
    override fun setClusteringMode(clustering: Boolean) {
        googleMap?.let { map ->
            clusteringEnabled = clustering
            if (clusterManager == null && clustering) {
                // The manager is built only once. Its view-based algorithm is sized in dp to the
                // screen dimensions computed by the lazy fields.
                clusterManager = ClusterManager(context, map)
                clusterManager?.let {
                    it.setAlgorithm(NonHierarchicalViewBasedAlgorithm<GoogleClusterItem>(
                        widthDp, heightDp))
                    val renderer = GoogleClusterRenderer(context, map, it)
                    it.renderer = renderer
                }
            }
            clusterManager?.let { manager ->
                if (clustering) {
                    // The manager is registered as the camera-idle listener so it can recluster,
                    // and as the marker-click listener so it can dispatch clicks. Turning
                    // clustering off only clears the flag; these listeners stay registered.
                    map.setOnCameraIdleListener(manager)
                    map.setOnMarkerClickListener(manager)

                    // The companion handlers receive this view explicitly because they are static
                    // helpers.
                    manager.setOnClusterClickListener {
                        handleClusterClick(map, this, it)
                    }
                    manager.setOnClusterItemClickListener { item ->
                        handleClusterItemClick(this, item)
                    }
                    // Enabling clustering wipes every marker, circle and polyline, including the
                    // own-location marker, and empties the manager. Nothing is drawn again here.
                    map.clear()
                    manager.clearItems()
                }
            }
        }
    }

    override fun setTrackLocationListener(listener: (Double, Double) -> Unit) {
        trackLocationListener = listener
    }

    /**
     * Despite its name, this leaves the camera alone and moves the draggable marker, its trace
     * coordinates and the circle. It does nothing when there is no draggable marker.
     */
    override fun setCameraPosition(lat:Double, lng:Double) {
        (this.extra as Marker?)?.let {
            it.position = LatLng(lat, lng)
            traceData?.let { trace ->
                trace.WORKPLACE_LAT = lat
                trace.WORKPLACE_LNG = lng
            }
            (this.content as Circle?)?.center = it.position
        }
    }

    /**
     * The earlier own-location marker is removed, so at most one exists. Its tag holds the
     * location, which onMarkerClick passes to the callback.
     */
    override fun setMyLocation(location: TraceData) {
        ShopLogger.instance.logTaggedDebug("GoogleMap", "setMyLocation")
        googleMap?.let { map ->
            myLocationMarker?.remove()
            val builder = LatLngBounds.Builder()
            val pos = LatLng(location.WORKPLACE_LAT, location.WORKPLACE_LNG)
            builder.include(pos)
            val markerOptions = createMarkerOptions(location, pos)

            myLocationMarker = map.addMarker(markerOptions)
            myLocationMarker?.tag = location
            myLocation = location
            ShopLogger.instance.logTaggedDebug("GoogleMap", "setMyLocation tag : ${myLocationMarker?.tag}")
            // A single-point bounds has corners 0 m apart, so moveCameraToBounds centres on it at
            // zoom 16.
            moveCameraToBounds(builder)
        }
    }

    override fun setZoomLevel(zoomLevel: Double) {
        googleMap?.let {
            it.animateCamera(CameraUpdateFactory.zoomTo(zoomLevel.toFloat()))
        }
    }

    override fun moveCameraBy(latitudinalMovement: Float, longitudinalMovement: Float) {
        googleMap?.let {
            // Both values are negated before scrollBy, which takes x and then y pixel offsets; for
            // example (10, -5) scrolls by (-10, 5).
            it.moveCamera(
                CameraUpdateFactory.scrollBy(
                    latitudinalMovement * -1,
                    longitudinalMovement * -1
                )
            )
        }
    }

    /**
     * Returns 0.0 when there is no draggable marker; getLng does the same.
     */
    override fun getLat(): Double {
        (this.extra as Marker?)?.position?.let {
            return it.latitude
        }
        return 0.0
    }

    override fun getLng(): Double {
        (this.extra as Marker?)?.position?.let {
            return it.longitude
        }
        return 0.0
    }

    /**
     * Turns the zoom buttons and every gesture on or off together, so enabling it also turns on
     * the rotation and tilt gestures that createContainer disabled.
     */
    override fun setZoomEnable(b: Boolean) {
        googleMap?.uiSettings?.isZoomControlsEnabled = b
        googleMap?.uiSettings?.setAllGesturesEnabled(b)
    }

    override fun setZoomControllerEnable(b: Boolean) {
        googleMap?.uiSettings?.isZoomControlsEnabled = b
    }

    /**
     * Fine or coarse permission is enough. The built-in location layer is turned on but its button
     * is hidden.
     */
    @SuppressLint("MissingPermission")
    override fun setLocationSource(locationSource: LocationSource) {
        googleMap?.let {
            if(ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PERMISSION_GRANTED) {
                it.isMyLocationEnabled  = true
                it.uiSettings.isMyLocationButtonEnabled = false

                val fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)
                // Asks for one fix with high-accuracy priority, accepts a cached fix up to 5000 ms
                // old, and matches granularity to the granted permission. The cancellation token
                // is null.
                fusedLocationProviderClient.getCurrentLocation(
                    CurrentLocationRequest.Builder()
                        .setMaxUpdateAgeMillis(5000)
                        .setGranularity(Granularity.GRANULARITY_PERMISSION_LEVEL)
                        .setPriority(Priority.PRIORITY_HIGH_ACCURACY)
                        .build(), null)
                    .addOnSuccessListener {
                        onLocationReceived(it)
                    }.addOnCanceledListener {
                        onLocationCanceled()
                    }
            }
        }
    }

    /**
     * A success can deliver a null location when no fix is available, and that case is ignored.
     * Otherwise the camera animates to the fix at zoom 17 and the listener is told.
     */
    private fun onLocationReceived(location: Location?) {
        location?.let { loc ->
            val latLng = LatLng(loc.latitude, loc.longitude)
            val update = CameraUpdateFactory.newLatLngZoom(latLng, 17f)
            googleMap?.animateCamera(update)
            trackLocationListener?.let { l ->
                l(latLng.latitude, latLng.longitude)
            }
        }
    }

    private fun onLocationCanceled() {
    }

    /**
     * If the MapView holds a child with id 1 that uses RelativeLayout params, the child is pinned
     * to the top-left with a 10 dp margin on every side, converted to pixels (30 px at density 3).
     * The method always returns null.
     */
    override fun createOverlayLayout(): ViewGroup? {
        val locationButton = googleMapView.findViewById<View>(1)
        if(locationButton != null && locationButton.layoutParams is RelativeLayout.LayoutParams) {
            val rl = locationButton.layoutParams as RelativeLayout.LayoutParams
            rl.addRule(RelativeLayout.ALIGN_PARENT_TOP)
            rl.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
            val margin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10F, IOApp.getAppContext().resources.displayMetrics).toInt()
            rl.setMargins(margin, margin, margin, margin)
        }
        return null
    }

    /**
     * Traces without a workplace id are added as plain markers; the rest go into the clusterer. If
     * fitBound is set and no trace has a workplace id, the camera is nudged instead of fitted.
     */
    override fun setMarkers(traces: List<TraceData>, fitBound:Boolean) {
        // The method does nothing unless setClusteringMode has created the manager. Cluster items
        // are cleared, but plain markers from earlier calls stay on the map.
        clusterManager?.let { manager ->
            manager.clearItems()
            val builder = LatLngBounds.builder()
            // hasBounds records whether the builder has a point, because building an empty
            // LatLngBounds throws.
            var hasBounds = false
            traces.forEach { t ->
                if (t.WORKPLACE_ID.isNullOrEmpty()) {
                    val pos = LatLng(t.WORKPLACE_LAT, t.WORKPLACE_LNG)
                    val markerOptions = createMarkerOptions(t, pos)
                    googleMap?.addMarker(markerOptions)?.let { marker ->
                        this@GoogleMapView.cachedItems.add(marker)
                    }
                } else {
                    val item = GoogleClusterItem(t)
                    builder.include(item.position)
                    hasBounds = true
                    manager.addItem(item)
                    if(!TextUtils.isEmpty(t.markerUrl)) {
                        // onWorkplaceIconLoaded casts its extra argument to GoogleClusterItem,
                        // matching the item passed here.
                        loadWorkplaceMarker(item, t)
                    }
                }
            }
            if(fitBound && hasBounds) {
                moveCameraToBounds(builder, Dimens.mapBoundsPadding)
            } else {
                // The camera moves to its current target with zoom lowered by 0.01 (15.0 becomes
                // 14.99). That triggers a camera-idle event, which a registered ClusterManager
                // answers by reclustering.
                googleMap?.let { map ->
                    val update = CameraUpdateFactory.newLatLngZoom(
                        map.cameraPosition.target,
                        map.cameraPosition.zoom - 0.01f)
                    map.moveCamera(update)
                }
            }
        }
    }

    /**
     * Does nothing before the map is ready. The adapter is chosen by the clustering flag at the
     * time of this call.
     */
    override fun setInfoWindowListener(context: Context, callback: ((Any?) -> Unit)?) {
        googleMap?.let { map ->
            if(clusteringEnabled) {
                clusterManager?.let { manager ->
                    manager.markerCollection.setInfoWindowAdapter(object : GoogleMap.InfoWindowAdapter {
                        override fun getInfoWindow(marker: Marker): View? {
                            return inflateBasicView(context, marker.title)
                        }

                        // The Maps API asks getInfoContents only when getInfoWindow returns null.
                        override fun getInfoContents(marker: Marker): View? {
                            ShopLogger.instance.logDebugMessage( "getInfoContents")
                            return null
                        }
                    })
                }
            } else {
                // The map-wide window is built from the marker tag, which is a TraceData, a
                // WorkplaceMapLegacy or null, depending on the method that added the marker.
                map.setInfoWindowAdapter(object : GoogleMap.InfoWindowAdapter {
                    override fun getInfoWindow(marker: Marker): View? {
                        return inflateView(context, marker.tag, MarkerIconListener(marker))
                    }

                    override fun getInfoContents(marker: Marker): View? {
                        ShopLogger.instance.logDebugMessage( "getInfoContents")
                        return null
                    }
                })
            }
            // The callback receives the tag; for clustered items the tag is filled in by
            // handleClusterItemClick.
            map.setOnInfoWindowClickListener { callback?.invoke(it.tag) }
        }
    }

    /**
     * Only the marker stored in extra is affected.
     */
    override fun setDraggable(b: Boolean) {
        (this.extra as Marker?)?.isDraggable = b
    }

    /**
     * A non-draggable marker's tag is shown or hidden too when it holds a Circle.
     */
    override fun setDebug(b: Boolean) {
        // Every cached marker except the draggable one is shown or hidden, and so is the current
        // circle. Every item this class puts in cachedItems is a Marker, so the cast holds for
        // them.
        if(!this.cachedItems.isNullOrEmpty()) {
            for (i in this.cachedItems) {
                val m = i as Marker
                if(this.extra != m) {
                    m.isVisible = b
                    (m.tag as? Circle)?.isVisible = b
                }
            }
        }

        (this.content as Circle?)?.isVisible = b
    }

    /**
     * With a cluster manager, only the info windows of the manager's markers are hidden and the
     * method returns early. Without one, the cached markers are used.
     */
    override fun refreshMap() {
        val iterator: MutableIterator<Any> = if (clusterManager != null) {
            clusterManager?.markerCollection?.markers?.forEach { it.hideInfoWindow() }
            return
        } else {
            cachedItems.iterator()
        }

        iterator.forEach { (it as Marker).hideInfoWindow() }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        // The base-class lock keeps storing the map and handing off the ready callback together.
        // The callback runs once and is then cleared.
        synchronized(getLock()) {
            this.googleMap = googleMap
            // Lifecycle forwarding was skipped while googleMap was null, so the MapView is started
            // and resumed here.
            googleMapView.onStart()
            googleMapView.onResume()
            googleMap.setOnMarkerDragListener(this)
            // Map clicks go through the companion helper to the base-class map-click callback.
            googleMap.setOnMapClickListener { notifyMapClick(this, it) }
            getMapReadyCallback()?.invoke()
            setMapReadyCallback(null)
        }
    }

    override fun isReady(): Boolean {
        return googleMap != null
    }

    override fun getMyLocation(): TraceData? = myLocation

    /**
     * Same flow as setCircle, except that each circle starts hidden (setDebug(true) shows it), the
     * stroke uses the theme colour, the fill uses a fixed colour, and content is replaced without
     * calling remove on the earlier circle.
     */
    override fun setMarker(traces: List<TraceData>) {
        ShopLogger.instance.logTaggedDebug("GoogleMap","setMarker")
        if(isDestroyed()) {
            return
        }
        googleMap?.let { map ->
            map.setOnMarkerClickListener {
                onMarkerClick(it)
            }
            val builder = LatLngBounds.Builder()

            traces.forEach { t ->
                val bounds = t.bounds
                if(bounds != null) {
                    val b = LatLngBounds.Builder()
                    if(bounds.isNotEmpty()) {
                        bounds.forEach { s ->
                            b.include(LatLng(s.WORKPLACE_LAT, s.WORKPLACE_LNG))
                        }
                        val center = b.build().center
                        t.WORKPLACE_LAT = center.latitude
                        t.WORKPLACE_LNG = center.longitude
                    }
                }
                val pos = LatLng(t.WORKPLACE_LAT, t.WORKPLACE_LNG)
                builder.include(pos)
                val markerOptions = createMarkerOptions(t, pos)
                map.addMarker(markerOptions)?.let { marker ->
                    if(!t.message.isNullOrEmpty()) {
                        marker.tag = t
                    }
                    this@GoogleMapView.cachedItems.add(marker)
                    if(t.isDrag) {
                        this@GoogleMapView.extra = marker
                        this@GoogleMapView.traceData = t
                        (this@GoogleMapView.extra as Marker?)?.zIndex = 100f
                    }
                    if(t.radius > 0) {
                        val circleOptions = CircleOptions()
                            .center(marker.position)
                            .radius(t.radius)
                            .strokeWidth(2f)
                            .strokeColor(IOApp.themeColor01)
                            .fillColor(Color.parseColor("#500084d3"))

                        val circle = map.addCircle(circleOptions)
                        this@GoogleMapView.content = circle
                        (this@GoogleMapView.content as Circle).isVisible = false
                    }
                    if(!TextUtils.isEmpty(t.markerUrl)) {
                        loadTraceMarker(marker, t)
                    }
                }
            }
            moveCameraToBounds(builder)
        }
    }

    /**
     * Adds markers and circles exactly as setMarker does, but leaves the camera where it is.
     */
    override fun setMarkerWithoutMoveMap(traces: List<TraceData>) {
        if(isDestroyed()) {
            return
        }
        googleMap?.let { map ->
            map.setOnMarkerClickListener {
                onMarkerClick(it)
            }
            val builder = LatLngBounds.Builder()
            traces.forEach { t ->
                val bounds = t.bounds
                if(bounds != null) {
                    val b = LatLngBounds.Builder()
                    if(bounds.isNotEmpty()) {
                        bounds.forEach { s ->
                            b.include(LatLng(s.WORKPLACE_LAT, s.WORKPLACE_LNG))
                        }
                        val center = b.build().center
                        t.WORKPLACE_LAT = center.latitude
                        t.WORKPLACE_LNG = center.longitude
                    }
                }
                val pos = LatLng(t.WORKPLACE_LAT, t.WORKPLACE_LNG)
                builder.include(pos)
                val markerOptions = createMarkerOptions(t, pos)
                map.addMarker(markerOptions)?.let { marker ->
                    if(!t.message.isNullOrEmpty()) {
                        marker.tag = t
                    }
                    this@GoogleMapView.cachedItems.add(marker)
                    if(t.isDrag) {
                        this@GoogleMapView.extra = marker
                        this@GoogleMapView.traceData = t
                        (this@GoogleMapView.extra as Marker?)?.zIndex = 100f
                    }
                    if(t.radius > 0) {
                        val circleOptions = CircleOptions()
                            .center(marker.position)
                            .radius(t.radius)
                            .strokeWidth(2f)
                            .strokeColor(IOApp.themeColor01)
                            .fillColor(Color.parseColor("#500084d3"))

                        val circle = map.addCircle(circleOptions)
                        this@GoogleMapView.content = circle
                        (this@GoogleMapView.content as Circle).isVisible = false
                    }
                    if(!TextUtils.isEmpty(t.markerUrl)) {
                        loadTraceMarker(marker, t)
                    }
                }
            }
        }
    }

    /**
     * A place gets its resource icon only when markerId is above 0, otherwise the default pin. The
     * place object becomes the tag, so click and info-window callbacks receive it.
     */
    override fun setPlaceMarkerWithoutMoveMap(places: ArrayList<WorkplaceMapLegacy>) {
        googleMap?.let { map ->
            places.map {
                val pos = LatLng(it.WORKPLACE_LAT,it.WORKPLACE_LNG)
                val markerOptions = MarkerOptions().position(pos)
                if(it.markerId > 0) {
                    markerOptions.icon(BitmapDescriptorFactory.fromResource(it.markerId))
                }
                map.addMarker(markerOptions)?.let { marker ->
                    marker.tag = it
                    cachedItems.add(marker)
                }
            }
        }
    }

    /**
     * Jumps without animation to a fixed zoom of 16.
     */
    override fun moveCameraPosition(lat:Double, lng:Double) {
        moveCamera(lat, lng, 16.0)
    }

    override fun setOnCameraChangeListener(callback: ((Int) -> Unit)?) {
        // The base class stores the callback. The move listener reports 0 on every camera move. If
        // this runs before the map is ready, nothing is registered, and onMapReady does not
        // register it later.
        super.setOnCameraChangeListener(callback)
        val l = getCameraChangeListener()
        if(l != null && googleMap != null) {
            googleMap?.setOnCameraMoveListener { l(0) }
        } else {
            googleMap?.setOnCameraMoveListener(null)
        }
    }

    override fun clearMarkers() {
        ShopLogger.instance.logTaggedDebug("GoogleMap","clearMarker")
        // The order is base-class clear, then cluster items, then map.clear(), which removes every
        // marker, circle and polyline on the map.
        super.clearMarkers()
        clusterManager?.let {
            it.clearItems()
        }
        googleMap?.let { map ->
            map.clear()
            ShopLogger.instance.logTaggedDebug("GoogleMap","clearMarker tag : ${myLocationMarker?.tag}")
            // clearing the map also removed the own location marker, so it is added back
            myLocation?.let { ml ->
                val pos = LatLng(ml.WORKPLACE_LAT, ml.WORKPLACE_LNG)
                val markerOptions = createMarkerOptions(ml, pos)
                myLocationMarker = map.addMarker(markerOptions)
                myLocationMarker?.tag = ml
                ShopLogger.instance.logTaggedDebug("GoogleMap", "myLocationMarker add again")
            }
        }
    }

    /**
     * The drag-start callback is stored as the base-class dismiss callback, and onMarkerDragStart
     * invokes it.
     */
    override fun setOnMarkerDragStart(callback:() -> Unit) {
        super.setDismissCallback(callback)
    }

    private fun resolveDisplayMetrics(): DisplayMetrics {
        return googleMapView.resources.displayMetrics
    }

    private fun computeHeightDp(): Int {
        return (displayMetrics.heightPixels / displayMetrics.density).toInt()
    }

    private fun computeWidthDp(): Int {
        return (displayMetrics.widthPixels / displayMetrics.density).toInt()
    }

    /**
     * The circle follows the marker from the start of the drag. The phone vibrates only while the
     * view is selected.
     */
    override fun onMarkerDragStart(marker: Marker) {
        getDismissCallback()?.invoke()
        (this.content as Circle?)?.center = marker.position
        if(this.isSelected()) {
            AppUtils.vibrate()
        }
    }

    override fun onMarkerDrag(marker: Marker) {
        (this.content as Circle?)?.center = marker.position
    }

    /**
     * The final position is written into traceData and the view callback receives it. When
     * traceData is null, only the circle moves.
     */
    override fun onMarkerDragEnd(marker: Marker) {
        (this.content as Circle?)?.center = marker.position
        traceData?.let {
            it.WORKPLACE_LAT = marker.position.latitude
            it.WORKPLACE_LNG = marker.position.longitude
            getViewCallback()?.invoke(marker.position.latitude, marker.position.longitude)
        }
    }

    /**
     * Shares one title view for all traces: for a trace with a title and a markerId above 0, the
     * view's text and background are set and its root view is captured to a bitmap, so each icon
     * is a snapshot taken before the next trace changes the view.
     */
    override fun setJPCustomMarker(traces: ArrayList<TraceData>) {
        googleMap?.let { map ->
            val b = LatLngBounds.Builder()
            traces.forEach {
                val pos = LatLng(it.WORKPLACE_LAT,it.WORKPLACE_LNG)
                b.include(pos)
                val markerOptions = MarkerOptions().position(pos)
                if (getTitleView() != null && !TextUtils.isEmpty(it.Title) && it.markerId > 0) {
                    getTitleView()?.text = it.Title
                    getTitleView()?.setBackgroundResource(it.markerId)
                    getRootView()?.let { rv ->
                        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(viewToBitmap(IOApp.getAppContext(), rv)))
                    }
                } else if(it.markerId > 0) {
                    markerOptions.icon(BitmapDescriptorFactory.fromResource(it.markerId))
                }
                val marker = map.addMarker(markerOptions)
                marker?.let { m ->
                    marker.tag = it
                    cachedItems.add(m)
                }
            }

            // The camera fits the traces only when there is at least one, because an empty builder
            // cannot be built.
            if(traces.size > 0) {
                moveCameraToBounds(b)
            }
        }
    }

    /**
     * Icons are chosen in this order: markerId resource, drawn count badge for index, drawable
     * markerSvgId, captured marker View, markerBitMap, then the green fallback; -1 marks a field
     * as unset. The count and drawable branches can leave the descriptor null.
     */
    private fun createMarkerOptions(trace:TraceData, pos:LatLng):MarkerOptions {
        val d:BitmapDescriptor? = if(trace.markerId != -1) {
            BitmapDescriptorFactory.fromResource(trace.markerId)
        } else if(trace.index != -1) {
            createCountBitmap(context, trace.index)?.let {
                BitmapDescriptorFactory.fromBitmap(it)
            }
        } else if(trace.markerSvgId != -1) {
            loadDrawableBitmap(IOApp.getAppContext(), trace.markerSvgId)?.let {
                BitmapDescriptorFactory.fromBitmap(it)
            }
        } else {
            (trace.marker as? View)?.let {
                BitmapDescriptorFactory.fromBitmap(AppUtils.captureView(it))
            } ?: trace.markerBitMap?.let {
                BitmapDescriptorFactory.fromBitmap(it)
            } ?: BitmapDescriptorFactory.fromResource(R.drawable.ic_green_marker)
        }

        return MarkerOptions().position(pos).icon(d).also {
            // Traces with bounds are anchored at the icon centre so the icon sits on the computed
            // centre; otherwise the default bottom-centre anchor applies.
            if(trace.bounds != null) {
                it.anchor(0.5f, 0.5f)
            }
            if(!TextUtils.isEmpty(trace.Label)) {
                it.title(trace.Label)
            }
        }
    }

    private fun moveCamera(lat:Double, lng:Double, zoom:Double) {
        googleMap?.let { map ->
            val update = CameraUpdateFactory.newLatLngZoom(LatLng(lat, lng), zoom.toFloat())
            map.moveCamera(update)
        }
    }

    /**
     * When the bounds corners are less than 150 m apart, which includes a single point, the camera
     * centres at zoom 16. Otherwise it fits the bounds with padding plus 60 px, so the default
     * padding of 0 gives 60.
     */
    private fun moveCameraToBounds(builder: LatLngBounds.Builder, padding:Int = 0) : LatLngBounds {
        googleMap?.let { map ->
            val b = builder.build()
            // Calculate the distance between the corners of the bounds.
            val results = FloatArray(1)
            Location.distanceBetween(
                b.southwest.latitude,
                b.southwest.longitude,
                b.northeast.latitude,
                b.northeast.longitude,
                results
            )
            // Set the zoom level based on the distance between the corners of the bounds.
            val update = if (results[0] < 150) {
                CameraUpdateFactory.newLatLngZoom(b.center, 16f)
            } else {
                // Default padding in pixels
                CameraUpdateFactory.newLatLngBounds(b, padding + 60)
            }
            // When the base class reports enabled, a top map padding equal to the status bar
            // height keeps the content below the bar.
            if(isEnabled()) {
                map.setPadding(0, AppUtils.getStatusBarHeight(IOApp.getAppContext()),0,0)
            }
            // The update waits for the map-loaded callback, and moveCameraSafely logs a
            // RuntimeRemoteException instead of letting it propagate. When the map is not ready,
            // the bounds are still built and returned, and that throws if the builder is empty.
            map.setOnMapLoadedCallback { moveCameraSafely(map = map, update = update) }
            return b
        }
        return builder.build()
    }

    /**
     * Draws a badge circle and the centred number onto the count drawable. For example, a canvas
     * 100 px wide and text 20 px wide put the text at x = 40, with the baseline at 55% of the
     * height. Any exception, including Canvas rejecting an immutable bitmap, returns null.
     */
    private fun createCountBitmap(context: Context, i:Int):Bitmap? {
        return try {
            val bitmap = loadDrawableBitmap(context, R.drawable.countMarker) ?: return null
            val canvas = Canvas(bitmap)
            val paint = Paint().apply {
                color = context.getColor(R.color.countText)
                textSize = Dimens.mapMarkerCountTextSize.toFloat()
                typeface = TypefaceLoader.loadTypeface(IOApp.getAppContext(), IOApp.getAppContext().getString(R.string.countFont))
            }
            val xPos = (canvas.width - paint.measureText(i.toString())) / 2
            val yPos = canvas.height * 0.55f
            val badgePaint = Paint()
            badgePaint.color = context.getColor(R.color.countBadge)
            canvas.drawCircle(canvas.width / 2f, canvas.height * 0.44444445f, Dimens.mapMarkerCountRadius.toFloat(), badgePaint)
            canvas.drawText(i.toString(), xPos, yPos, paint)
            bitmap
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Returning false lets the map also run its default click behaviour, centring on the marker
     * and opening its info window.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        getMarkerClickCallback()?.let {
            it(marker.position.latitude, marker.position.longitude, marker.tag)
        }
        return false
    }

    /**
     * A polyline needs at least two points, so lists with 0 or 1 trace draw nothing. The line is
     * geodesic and 3 px wide.
     */
    override fun drawPolyline(traces: ArrayList<TraceData>, color: Int) {
        googleMap?.let { map ->
            PolylineOptions().apply {
                traces.forEach {
                    add(LatLng(it.WORKPLACE_LAT, it.WORKPLACE_LNG))
                }
                if(traces.size > 1) {
                    width(3f)
                    this.color(color)
                    geodesic(true)
                    map.addPolyline(this)
                }
            }
        }
    }

    /**
     * Replaces the current circle with a visible one at the trace position. Nothing happens when
     * the radius is not positive; if the map is not ready, content becomes null.
     */
    override fun updateTrace(trace: TraceData) {
        if (trace.radius > 0) {
            (this.content as Circle?)?.remove()
            val circleOptions = CircleOptions()
                .center(LatLng(trace.WORKPLACE_LAT, trace.WORKPLACE_LNG))
                .radius(trace.radius)
                .strokeWidth(2f)
                .strokeColor(
                    ContextCompat.getColor(
                        IOApp.getAppContext(),
                        R.color.circleStroke))
                .fillColor(
                    ContextCompat.getColor(
                        IOApp.getAppContext(),
                        R.color.circleFill))
            this@GoogleMapView.content = googleMap?.addCircle(circleOptions)
            (this@GoogleMapView.content as Circle?)?.isVisible = true
        }
    }

    override fun onWorkplaceIconLoaded(extra:Any?, bitmap:Bitmap, trace:TraceData) {
        updateClusterItemIcon(extra as GoogleClusterItem?, bitmap, trace)
    }

    override fun onTraceIconLoaded(extra:Any?, bitmap:Bitmap, trace:TraceData) {
        updateMarkerIcon(extra as Marker?, bitmap, trace)
    }

    /**
     * The new icon is stored on the trace, and updateItem makes the renderer redraw the item,
     * since renderClusterItem prefers markerBitMap. Nothing happens without a cluster manager.
     */
    private fun updateClusterItemIcon(extra: GoogleClusterItem?, bitmap: Bitmap, trace: TraceData) {
        clusterManager?.let { manager ->
            trace.markerBitMap = MarkerBitmaps.createMarkerIcon(icon = bitmap, size = Dimens.mapMarkerIconSize, backgroundColor = trace.backgroundColor, count = trace.count)
            extra?.let {
                manager.updateItem(it)
            }
        }
    }

    /**
     * Markers hidden by setDebug keep their old icon, because only visible markers are updated.
     */
    private fun updateMarkerIcon(extra: Marker?, bitmap: Bitmap, trace: TraceData) {
        extra?.let {
            if(it.isVisible) {
                it.setIcon(BitmapDescriptorFactory.fromBitmap(MarkerBitmaps.createMarkerIcon(icon = bitmap, size = Dimens.mapMarkerIconSize, backgroundColor = trace.backgroundColor, count = trace.count)))
            }
        }
    }

    companion object {
        private fun moveCameraSafely(map: GoogleMap, update: CameraUpdate) {
            try {
                map.moveCamera(update)
            } catch (e: RuntimeRemoteException) {
                ShopLogger.instance.logException(e)
            }
        }

        /**
         * Does nothing when no map-click callback is set.
         */
        private fun notifyMapClick(mapView: GoogleMapView, latLng: LatLng) {
            mapView.getMapClickCallback()?.let { callback ->
                callback(latLng.latitude, latLng.longitude)
            }
        }

        /**
         * Returns true, which consumes the click so the library's default handling does not run.
         */
        private fun handleClusterClick(
            map: GoogleMap,
            mapView: GoogleMapView,
            cluster: Cluster<GoogleClusterItem>
        ): Boolean {
            val settings = map.uiSettings
            if (settings.isScrollGesturesEnabled) {
                val firstPosition = cluster.items.first().position
                var hasDifferentPosition = false
                // Positions are compared after rounding to 5 decimals, so 37.1234561 and
                // 37.1234564 both give 37.12346 and count as the same place.
                cluster.items.forEach { item ->
                    val currentPosition = item.position
                    val latChanged =
                        String.format("%.5f", currentPosition.latitude) !=
                            String.format("%.5f", firstPosition.latitude)
                    val lngChanged =
                        String.format("%.5f", currentPosition.longitude) !=
                            String.format("%.5f", firstPosition.longitude)
                    if (latChanged || lngChanged) {
                        hasDifferentPosition = true
                    }
                }
                if (hasDifferentPosition) {
                    val boundsBuilder = LatLngBounds.builder()
                    cluster.items.forEach { item ->
                        boundsBuilder.include(item.position)
                    }
                    val bounds = boundsBuilder.build()
                    // When the items are spread out, the camera fits them with 16 px padding and
                    // then animates out by 0.5 zoom (a fitted 14.2 becomes 13.7).
                    map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 16))
                    val targetZoom = map.cameraPosition.zoom - 0.5f
                    map.animateCamera(CameraUpdateFactory.zoomTo(targetZoom))
                } else {
                    // When every item sits on the same rounded spot, zooming cannot separate them,
                    // so the marker callback receives the sorted list of their data.
                    mapView.getMarkerClickCallback()?.let { callback ->
                        callback(
                            firstPosition.latitude,
                            firstPosition.longitude,
                            cluster.items.map { it.data }.sortedWith(GoogleWorkplaceComparator())
                        )
                    }
                }
            } else {
                // With scrolling disabled, a cluster click is reported as a map click at the
                // cluster position.
                mapView.getMapClickCallback()?.invoke(
                    cluster.position.latitude,
                    cluster.position.longitude
                )
            }
            return true
        }

        private fun handleClusterItemClick(
            mapView: GoogleMapView,
            item: GoogleClusterItem
        ): Boolean {
            mapView.clusterManager?.let { manager ->
                val renderer = manager.renderer
                if (renderer is DefaultClusterRenderer) {
                    // Storing the data in the rendered marker's tag lets the info-window click
                    // callback return it later.
                    renderer.getMarker(item).tag = item.data
                }
            }
            mapView.getMarkerClickCallback()?.let { callback ->
                callback(item.position.latitude, item.position.longitude, item.data)
            }
            // Returning false lets the default marker click behaviour run after the callback.
            return false
        }
    }

    /**
     * One inflated layout is reused for every cluster icon: the count text is set and the view is
     * captured to a bitmap each time.
     */
    class GoogleClusterRenderer(val context: Context, map: GoogleMap, clusterManager: ClusterManager<GoogleClusterItem>) : DefaultClusterRenderer<GoogleClusterItem>(context, map, clusterManager){
        private val iconView: View
        private val textView: TextView
        init {
            iconView = LayoutInflater.from(context).inflate(R.layout.clusterMarker, null)
            textView = iconView.findViewById(IdResources.clusterCount) as TextView
        }

        override fun shouldRenderAsCluster(cluster: Cluster<GoogleClusterItem>): Boolean {
            // Two or more items form a cluster; a single item is drawn as its own marker.
            return cluster.size > 1
        }

        override fun onClusterUpdated(cluster: Cluster<GoogleClusterItem>, marker: Marker) {
            marker.setIcon(createClusterIcon(cluster))
        }

        override fun onBeforeClusterRendered(cluster: Cluster<GoogleClusterItem>, markerOptions: MarkerOptions) {
            markerOptions.icon(createClusterIcon(cluster))
        }

        private fun createClusterIcon(cluster: Cluster<GoogleClusterItem>): BitmapDescriptor {
            // Only the first item decides: if its count is positive, the icon shows the sum of all
            // counts (3 and 5 give 8); otherwise it shows the number of items.
            var count =
                if (cluster.items.first().data.count > 0) {
                    cluster.items.sumOf { it.data.count }
                } else {
                    cluster.size
                }

            textView.text = AppUtils.formatIt(count)
            return BitmapDescriptorFactory.fromBitmap(AppUtils.captureView(iconView))
        }

        override fun onBeforeClusterItemRendered(item: GoogleClusterItem, markerOptions: MarkerOptions) {
            renderClusterItem(item, markerOptions)
        }

        private fun renderClusterItem(item: GoogleClusterItem, markerOptions: MarkerOptions) {
            // Icons are chosen in this order: markerBitMap, markerId above 0, then markerSvgId
            // drawn at its intrinsic size into a new bitmap.
            val icon = item.data.markerBitMap?.let {
                BitmapDescriptorFactory.fromBitmap(it)
            } ?: if(item.data.markerId > 0) {
                BitmapDescriptorFactory.fromResource(item.data.markerId)
            } else {
                ContextCompat.getDrawable(IOApp.getAppContext(),item.data.markerSvgId)?.let { d ->
                    d.setBounds(0, 0, d.intrinsicWidth, d.intrinsicHeight)
                    val bitmap = Bitmap.createBitmap(d.intrinsicWidth, d.intrinsicHeight, Bitmap.Config.ARGB_8888)
                    d.draw(Canvas(bitmap))
                    BitmapDescriptorFactory.fromBitmap(bitmap)
                }
            }
            markerOptions.icon(icon)
            // The icon is set before the base renderer runs, which then applies the item's title
            // and snippet.
            super.onBeforeClusterItemRendered(item, markerOptions)
        }

    }

    /**
     * The position is read from the trace on every call, so coordinate changes show up when the
     * item is rendered again.
     */
    class GoogleClusterItem(val data : TraceData) : ClusterItem {
        override fun getPosition(): LatLng {
            return LatLng(data.WORKPLACE_LAT, data.WORKPLACE_LNG)
        }

        override fun getTitle(): String? {
            // The title is the trace message, and the clustered info window displays it.
            return data.message
        }

        override fun getSnippet(): String? {
            // No snippet is provided.
            return null
        }

        // No own z-index: the clustering library draws the item in its default order.
        override fun getZIndex(): Float? {
            return null
        }


    }
}
