// Replaces Naver Map's NaverMap and its settings (com.naver.maps.map: NaverMap, UiSettings,
// LocationTrackingMode, LocationSource, OnMapReadyCallback), which the Maven registry does not serve.
// No map renderer is rebuilt: the map keeps its camera, overlays, settings and listeners, and the
// MapView draws its overlays on a plain background.
package com.naver.maps.map

import android.graphics.PointF
import android.location.Location
import com.naver.maps.geometry.LatLng
import com.naver.maps.map.overlay.Overlay

enum class LocationTrackingMode { None, NoFollow, Follow, Face }

fun interface OnMapReadyCallback {
    fun onMapReady(naverMap: NaverMap)
}

/** Hands locations to the map while it is active. */
interface LocationSource {
    fun activate(listener: (Location) -> Unit)

    fun deactivate()
}

/** The map's UI switches. */
class UiSettings internal constructor(private val map: NaverMap) {
    var isZoomControlEnabled: Boolean = true
        set(value) {
            field = value
            map.changed()
        }
    var isZoomGesturesEnabled: Boolean = true
    var isScrollGesturesEnabled: Boolean = true
}

class NaverMap internal constructor(private val view: MapView, initial: CameraPosition) {
    enum class MapType { Basic, Navi, Satellite, Hybrid, Terrain, None }

    fun interface OnCameraChangeListener {
        fun onCameraChange(reason: Int, animated: Boolean)
    }

    fun interface OnCameraIdleListener {
        fun onCameraIdle()
    }

    fun interface OnMapClickListener {
        fun onMapClick(point: PointF, coord: LatLng)
    }

    fun interface OnLocationChangeListener {
        fun onLocationChange(location: Location)
    }

    companion object {
        const val REASON_DEVELOPER = 0
        const val REASON_GESTURE = -1
    }

    var cameraPosition: CameraPosition = initial
        private set
    val uiSettings = UiSettings(this)
    var mapType: MapType = MapType.Basic
    var locationTrackingMode: LocationTrackingMode = LocationTrackingMode.None
        private set
    var locationSource: Any? = null
        private set
    var lastLocation: Location? = null
        private set
    private val contentPadding = IntArray(4)
    internal val overlays = ArrayList<Overlay>()
    private val cameraChangeListeners = ArrayList<OnCameraChangeListener>()
    private val cameraIdleListeners = ArrayList<OnCameraIdleListener>()
    private val locationListeners = ArrayList<OnLocationChangeListener>()
    private var mapClickListener: OnMapClickListener? = null

    internal fun changed() = view.invalidateMap()

    fun moveCamera(update: CameraUpdate) = moveCamera(update, REASON_DEVELOPER)

    internal fun moveCamera(update: CameraUpdate, reason: Int) {
        val w = view.width - contentPadding[0] - contentPadding[2]
        val h = view.height - contentPadding[1] - contentPadding[3]
        cameraPosition = update.apply(cameraPosition, w, h)
        val animated = update.animation != CameraAnimation.None
        ArrayList(cameraChangeListeners).forEach { it.onCameraChange(reason, animated) }
        changed()
        ArrayList(cameraIdleListeners).forEach { it.onCameraIdle() }
    }

    fun setContentPadding(left: Int, top: Int, right: Int, bottom: Int) {
        contentPadding[0] = left
        contentPadding[1] = top
        contentPadding[2] = right
        contentPadding[3] = bottom
        changed()
    }

    fun getContentPadding(): IntArray = contentPadding.copyOf()

    fun addOnCameraChangeListener(listener: OnCameraChangeListener) {
        if (listener !in cameraChangeListeners) cameraChangeListeners.add(listener)
    }

    fun removeOnCameraChangeListener(listener: OnCameraChangeListener) {
        cameraChangeListeners.remove(listener)
    }

    fun addOnCameraIdleListener(listener: OnCameraIdleListener) {
        if (listener !in cameraIdleListeners) cameraIdleListeners.add(listener)
    }

    fun removeOnCameraIdleListener(listener: OnCameraIdleListener) {
        cameraIdleListeners.remove(listener)
    }

    fun setOnMapClickListener(listener: OnMapClickListener?) {
        mapClickListener = listener
    }

    internal fun dispatchMapClick(point: PointF, coord: LatLng) {
        mapClickListener?.onMapClick(point, coord)
    }

    /** A LocationSource (of this package) is activated and feeds the location listeners. */
    fun setLocationSource(source: Any?) {
        (locationSource as? LocationSource)?.deactivate()
        locationSource = source
        (source as? LocationSource)?.activate { onLocation(it) }
    }

    fun setLocationTrackingMode(mode: LocationTrackingMode) {
        locationTrackingMode = mode
    }

    fun addOnLocationChangeListener(listener: OnLocationChangeListener) {
        locationListeners.add(listener)
    }

    fun removeOnLocationChangeListener(listener: OnLocationChangeListener) {
        locationListeners.remove(listener)
    }

    private fun onLocation(location: Location) {
        lastLocation = location
        if (locationTrackingMode == LocationTrackingMode.Follow || locationTrackingMode == LocationTrackingMode.Face) {
            moveCamera(CameraUpdate.scrollTo(LatLng(location.latitude, location.longitude)))
        }
        ArrayList(locationListeners).forEach { it.onLocationChange(location) }
    }

    internal fun attach(overlay: Overlay) {
        if (overlay !in overlays) overlays.add(overlay)
        changed()
    }

    internal fun detach(overlay: Overlay) {
        overlays.remove(overlay)
        changed()
    }
}
