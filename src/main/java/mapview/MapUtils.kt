package mapview

import android.content.Context
import android.view.ViewGroup
import com.naver.maps.map.LocationSource
import me.obteno.domain.ext.me.obteno.io.shared.map.IOMapInfoviewType
import me.obteno.io.shared.map.WorkplaceMapLegacy
import me.obteno.io.shared.workplace.TraceData
import java.util.ArrayList

/**
 * What a screen asks of a map view (IOMapViewV2): markers, circles and traces, the camera, the
 * user's location, listeners, and the host's lifecycle calls, whatever map type draws it.
 */
interface MapUtils {
    fun setMarker(traces: List<TraceData>)

    fun setMarkerWithoutMoveMap(traces: List<TraceData>)

    fun updateTrace(traceData: TraceData)

    fun setMarkers(traces: List<TraceData>, cameraMove: Boolean)

    fun setLocationSource(listener: LocationSource)

    fun setCameraPosition(lat: Double, lng: Double)

    fun moveCameraBy(x: Float, y: Float)

    fun getLat(): Double

    fun getLng(): Double

    fun getMyLocation(): TraceData?

    fun setZoomLevel(zoomLevel: Double)

    fun refreshMap()

    fun isReady(): Boolean

    fun setInfoWindowListener(context: Context, callback: (Any?) -> Unit)

    fun createOverlayLayout(): ViewGroup?

    fun drawPolyline(traces: ArrayList<TraceData>, color: Int)

    fun clearMarkers()

    fun moveCameraPosition(lat: Double, lng: Double)

    fun onDestroy()

    fun onLowMemory()

    fun onPause()

    fun onResume()

    fun onStart()

    fun onStop()

    fun setCircle(traces: List<TraceData>)

    fun setClusteringMode(isClustering: Boolean)

    fun setDebug(isDebug: Boolean)

    fun setDraggable(isDraggable: Boolean)

    fun setInfoViewType(type: IOMapInfoviewType)

    fun setJPCustomMarker(traces: ArrayList<TraceData>)

    fun setMapReady(callback: () -> Unit)

    fun setMyLocation(traceData: TraceData)

    fun setOnCameraChangeListener(callback: ((Any) -> Unit)?)

    fun setOnMapClick(callback: (Any, Any?) -> Unit)

    fun setOnMarkerClick(callback: (Double, Double, Any?) -> Unit)

    fun setOnMarkerDragStart(callback: () -> Unit)

    fun setPadding(left: Int, top: Int, right: Int, bottom: Int)

    fun setPlaceMarkerWithoutMoveMap(places: ArrayList<WorkplaceMapLegacy>)

    fun setTrackLocationListener(callback: (Any?, Any?) -> Unit)

    fun setZoomControllerEnable(isEnable: Boolean)

    fun setZoomEnable(isEnable: Boolean)
}
