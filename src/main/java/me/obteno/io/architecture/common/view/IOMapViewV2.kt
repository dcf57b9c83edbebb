/*
 * Hosts a map built by MapFactory and forwards each MapUtils call to that controller. The
 * three-argument constructor creates the controller first, then initMapView adds the controller's
 * container to fill this frame and runs its setup; in the layout editor preview no map view is
 * added and setup is not run. Calls that take an empty marker list clear the markers instead of
 * passing the list on. While a finger is down, an optional parent scroll view is told not to
 * intercept touches, so map gestures reach the map. The host must forward its lifecycle callbacks
 * (start, resume, pause, stop, destroy, low memory) for the controller to receive them.
 */
package me.obteno.io.architecture.common.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import com.naver.maps.geometry.LatLng
import com.naver.maps.map.LocationSource
import app.map.MapFactory
import app.map.MapInfoViewBase
import mapview.MapUtils
import me.obteno.domain.ext.me.obteno.io.shared.map.IOMapInfoviewType
import me.obteno.io.IOApp
import unnamed.ShopLogger
import me.obteno.io.data.G
import me.obteno.io.shared.map.WorkplaceMapLegacy
import me.obteno.io.shared.workplace.TraceData
import java.util.ArrayList

class IOMapViewV2 : FrameLayout, MapUtils {

    /**
     * When set, dispatchTouchEvent asks this parent to stop intercepting from ACTION_DOWN and
     * allows it again on ACTION_UP; when null, touches pass through unchanged.
     */
    var parentScrollView: ViewGroup? = null

    /**
     * An empty list clears all markers rather than reaching the controller's setMarker.
     */
    override fun setMarker(traces: List<TraceData>) {
        if (traces.isEmpty()) {
            mapController.clearMarkers()
        } else {
            mapController.setMarker(traces)
        }
    }

    /**
     * As with setMarker, an empty list becomes clearMarkers; a non-empty list goes to the
     * controller's setMarkerWithoutMoveMap.
     */
    override fun setMarkerWithoutMoveMap(traces: List<TraceData>) {
        if (traces.isEmpty()) {
            mapController.clearMarkers()
        } else {
            mapController.setMarkerWithoutMoveMap(traces)
        }
    }

    /**
     * Map Controller
     * 지도 컨트롤러 구현부
     */
    private lateinit var mapController: MapInfoViewBase

    /**
     * Both shorter constructors chain down to the three-argument one, so every construction path
     * creates the controller.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * The controller must be assigned before initMapView, which calls createContainer and setupMap
     * on it.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        this.mapController = MapFactory.createMapView(getContext())
        initMapView(context)
    }

    /**
     * Unlike the List override, these vararg forms pass even an empty argument list straight to
     * the controller.
     */
    fun setMarker(vararg item: TraceData) = mapController.setMarker(item.toList())

    fun setMarkerWithoutMoveMap(vararg item: TraceData) = mapController.setMarkerWithoutMoveMap(item.toList())

    override fun updateTrace(traceData: TraceData) = mapController.updateTrace(traceData)

    override fun setMarkers(
        traces: List<TraceData>,
        cameraMove: Boolean,
    ) {
        // Returns early so an empty list never reaches the controller's setMarkers and cameraMove
        // is ignored.
        if (traces.isEmpty()) {
            mapController.clearMarkers()
            return
        }

        mapController.setMarkers(traces, cameraMove)
    }

    override fun setLocationSource(listener: LocationSource) = mapController.setLocationSource(listener)

    /** Runs the map controller's setup again (a card sets its map up once the map is ready). */
    fun setupMap() = mapController.setupMap()

    /**
     * The container is added with MATCH_PARENT in both directions, so the map fills this frame.
     */
    fun initMapView(context: Context) {
        if (!isInEditMode) {
            addView(mapController.createContainer(context), LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            mapController.setupMap()
        }
    }

    /**
     * Only down and up change the parent's interception; other actions such as moves leave it as
     * it is.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        parentScrollView?.let {
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    it.requestDisallowInterceptTouchEvent(true)
                }
                MotionEvent.ACTION_UP -> {
                    it.requestDisallowInterceptTouchEvent(false)
                }
            }
        }
        // Every event still goes to the normal dispatch, so the map receives all touches whether
        // or not a parent is set.
        return super.dispatchTouchEvent(ev)
    }

    override fun setCameraPosition(
        lat: Double,
        lng: Double,
    ) {
        mapController.setCameraPosition(lat, lng)
    }

    override fun moveCameraBy(
        x: Float,
        y: Float,
    ) {
        mapController.moveCameraBy(x, y)
    }

    /**
     * True exactly when the controller's getContent returns a non-null value.
     */
    fun hasMyLocation(): Boolean = mapController.getContent() != null

    override fun getLat(): Double = mapController.getLat()

    override fun getLng(): Double = mapController.getLng()

    override fun getMyLocation(): TraceData? = mapController.getMyLocation()

    override fun setZoomLevel(zoomLevel: Double) = mapController.setZoomLevel(zoomLevel)

    override fun refreshMap() = mapController.refreshMap()

    override fun isReady(): Boolean = mapController.isReady()

    override fun setInfoWindowListener(
        context: Context,
        callback: (Any?) -> Unit,
    ) = mapController.setInfoWindowListener(context) { callback(it) }

    // The overlay is attached to this view; callers always get null.
    override fun createOverlayLayout(): ViewGroup? {
        // Any overlay the controller builds is added here at the top-start corner with
        // wrap-content size.
        mapController.createOverlayLayout()?.let {
            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
            )
            params.gravity = Gravity.TOP or Gravity.START
            // Ten dp is converted with the app's localized display metrics; at density 2.0 this
            // gives 20f, and at 1.5 it gives 15f, which toInt truncates to 15 px for each margin.
            val dpSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                10f,
                IOApp.getLocalizedContext().resources.displayMetrics,
            )
            val convertDpToPixel = dpSize.toInt()
            params.setMargins(convertDpToPixel, convertDpToPixel, convertDpToPixel, convertDpToPixel)
            addView(it, params)
        }
        return null
    }

    override fun drawPolyline(
        traces: ArrayList<TraceData>,
        color: Int,
    ) {
        mapController.drawPolyline(traces, color)
    }

    override fun clearMarkers() {
        mapController.clearMarkers()
    }

    override fun moveCameraPosition(
        lat: Double,
        lng: Double,
    ) {
        mapController.moveCameraPosition(lat, lng)
    }

    /**
     * The debug log is sent after the controller has been destroyed.
     */
    override fun onDestroy() {
        mapController.onDestroy()
        ShopLogger.instance.logDebugSentry("MapView :: onDestroy")
    }

    override fun onLowMemory() = mapController.onLowMemory()

    override fun onPause() = mapController.onPause()

    override fun onResume() = mapController.onResume()

    override fun onStart() = mapController.onStart()

    override fun onStop() = mapController.onStop()

    override fun setCircle(traces: List<TraceData>) = mapController.setCircle(traces)

    override fun setClusteringMode(isClustering: Boolean) = mapController.setClusteringMode(isClustering)

    override fun setDebug(isDebug: Boolean) = mapController.setDebug(isDebug)

    override fun setDraggable(isDraggable: Boolean) = mapController.setDraggable(isDraggable)

    override fun setInfoViewType(type: IOMapInfoviewType) = mapController.setInfoViewType(type)

    override fun setJPCustomMarker(traces: ArrayList<TraceData>) = mapController.setJPCustomMarker(traces)

    override fun setMapReady(callback: () -> Unit) = mapController.setMapReady(callback)

    /**
     * The flag goes to the controller's setSelected.
     */
    fun setMoveMarkerVibrateEnable(isEnable: Boolean) {
        mapController.setSelected(isEnable)
    }

    override fun setMyLocation(traceData: TraceData) = mapController.setMyLocation(traceData)

    override fun setOnCameraChangeListener(callback: ((Any) -> Unit)?) {
        mapController.setOnCameraChangeListener(callback)
    }

    override fun setOnMapClick(callback: (Any, Any?) -> Unit) {
        mapController.setOnMapClick { overlay, position -> callback(overlay, position) }
    }

    override fun setOnMarkerClick(callback: (Double, Double, Any?) -> Unit) {
        mapController.setOnMarkerClick { lat: Double, lng: Double, tag: Any? ->
            callback(lat, lng, tag)
        }
    }

    /**
     * The drag-end callback, receiving two Double values, is handed to the controller's
     * setViewCallback.
     */
    fun setOnMarkerDragEnd(callback: (Double, Double) -> Unit) {
        mapController.setViewCallback(callback)
    }

    override fun setOnMarkerDragStart(callback: () -> Unit) {
        mapController.setOnMarkerDragStart { callback() }
    }

    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        if (mapController.getMapType() == G.MAP.TYPE.NAVER) {
            // Naver maps take the padding on the map itself instead of this view.
            mapController.onBoundsChanged(left, top, right, bottom)
        } else {
            // For other map types the frame's own padding applies, which insets the map container
            // inside it.
            super.setPadding(left, top, right, bottom)
        }
    }

    override fun setPlaceMarkerWithoutMoveMap(places: ArrayList<WorkplaceMapLegacy>) {
        mapController.setPlaceMarkerWithoutMoveMap(places)
    }

    override fun setTrackLocationListener(callback: (Any?, Any?) -> Unit) = mapController.setTrackLocationListener { location, overlays ->
        callback(location, overlays)
    }

    override fun setZoomControllerEnable(isEnable: Boolean) = mapController.setZoomControllerEnable(isEnable)

    override fun setZoomEnable(isEnable: Boolean) = mapController.setZoomEnable(isEnable)
}
