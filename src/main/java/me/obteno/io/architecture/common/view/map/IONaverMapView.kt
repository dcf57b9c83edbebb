/*
 * Shows a Naver map behind the shared BaseMapView contract and turns lists of TraceData into
 * markers, radius circles, routes, clustered markers and an info window. createMapView must run
 * first to build the MapView. registerMapCallback then asks for the map asynchronously, and
 * onMapReady stores the NaverMap; until then naverMap is null and most drawing methods return
 * early. Plain markers go into the base class's marker list, while clustered items go to a
 * TedNaverClustering instance kept in clusterManager and clustering. The same object acts as
 * overlay click, camera change and camera idle listener, so camera moves feed back into the
 * location marker, the circle and the caller's callbacks.
 */
package me.obteno.io.architecture.common.view.map

import android.content.Context
import android.graphics.Bitmap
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

import com.naver.maps.geometry.LatLng
import com.naver.maps.geometry.LatLngBounds
import com.naver.maps.map.CameraAnimation
import com.naver.maps.map.CameraPosition
import com.naver.maps.map.CameraUpdate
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

import logging.Logger
import util.WorkplaceUtils

import me.obteno.io.IOApp
import me.obteno.io.architecture.todo.leader.util.MarkerIconUtil
import me.obteno.io.cps.R
import me.obteno.io.data.G
import me.obteno.io.net.data.WorkplaceMapLegacy
import me.obteno.io.shared.workplace.TraceData

import prefs.PreferenceStore as Preferences

import ted.gun0912.clustering.clustering.Cluster
import ted.gun0912.clustering.clustering.TedClusterItem

import ted.gun0912.clustering.geometry.TedLatLng

import ted.gun0912.clustering.naver.TedNaverClustering
import ted.gun0912.clustering.naver.TedNaverMarker

import kl.LayoutConfig

/**
 * The generic arguments bind the base class to Naver's Marker, CircleOverlay and the nested
 * TraceClusterItem, so base-class marker and circle accessors return Naver overlay types here.
 */
class IONaverMapView(context: Context) : BaseMapView<Marker, CircleOverlay, IONaverMapView.TraceClusterItem>(context), OnMapReadyCallback, Overlay.OnClickListener, NaverMap.OnCameraIdleListener, NaverMap.OnCameraChangeListener {
  private var naverMap: NaverMap? = null
  /**
   * Holds the clustering builder, not the built instance; marker click and icon updates call
   * getMarker on it to reach the live Marker for an item. It is replaced on every
   * setMarkerClustering call and set to null in clearMarkers.
   */
  var clusterManager: ted.gun0912.clustering.BaseBuilder<TedNaverClustering<TraceClusterItem>, TraceClusterItem, Marker, TedNaverMarker, NaverMap, OverlayImage>? = null
  private var clustering: TedNaverClustering<TraceClusterItem>? = null
  /**
   * Kept outside getMarkers(), so clearMarkers leaves it on the map and the info-window hide logic
   * never detaches it; only setMyLocation replaces it.
   */
  private var myLocationMarker: Marker? = null
  private var infoWindow: InfoWindow? = null
  private var overlayClickListener: Function1<Any?, Unit>? = null
  /**
   * Assigned only in createMapView. The lifecycle methods touch it only once naverMap is set,
   * which requires getMapAsync on this view to have completed.
   */
  private lateinit var naverMapView: MapView

  private val labelText: TextView
  private val clusterView: View

  /**
   * Inflated once: every cluster gets this same View back from customCluster, with only the label
   * text changed before it is returned.
   */
  init {
    val view = LayoutInflater.from(context).inflate(R.layout.view_map_cluster, null)
    labelText = view.findViewById(R.id.label)
    clusterView = view
  }
  
  override fun getMapType(): G.MAP.TYPE {
    return G.MAP.TYPE.NAVER
  }
  
  override fun registerMapCallback() {
    naverMapView.getMapAsync(this)
  }
  
  /**
   * The camera change listener is registered only while a cluster click listener exists, because
   * onCameraChange forwards each reason to it. If the map is not ready yet, nothing is registered
   * and onMapReady does not add it later.
   */
  override fun setClusterClickListener(clusterClickListener: Function1<Int, Unit>?) {
    super.setClusterClickListener(clusterClickListener)
    if (getClusterClickListener() != null) {
      naverMap?.addOnCameraChangeListener(this)
    } else {
      naverMap?.removeOnCameraChangeListener(this)
    }
  }
  
  /**
   * Reuses the existing circle if there is one and only restyles and recentres it. Otherwise it
   * creates a circle with the same styling and stores it through setCircleOverlay.
   */
  override fun setTraceCircle(trace: TraceData) {
    if (getCircle() != null) {
      getCircle()?.center = LatLng(trace.WORKPLACE_LAT, trace.WORKPLACE_LNG)
      getCircle()?.radius = trace.radius.toDouble()
      getCircle()?.outlineWidth = 2
      getCircle()?.outlineColor =
        ContextCompat.getColor(IOApp.getAppContext(), R.color.primary_300)
      getCircle()?.color = ContextCompat.getColor(
        IOApp.getAppContext(),
        R.color.primary_300_a10
      )
      getCircle()?.let {
        it.map = naverMap
      }
    } else {
      CircleOverlay().apply {
        center = LatLng(trace.WORKPLACE_LAT, trace.WORKPLACE_LNG)
        radius = trace.radius.toDouble()
        outlineWidth = 2
        outlineColor =
          ContextCompat.getColor(IOApp.getAppContext(), R.color.primary_300)
        color = ContextCompat.getColor(
          IOApp.getAppContext(),
          R.color.primary_300_a10
        )
        map = naverMap
        setCircleOverlay(this)
        getCircle()?.isVisible = true
      }
    }
  }
  
  /**
   * The adapter builds the window content from the anchor marker's tag each time the window opens,
   * so whichever code opens it must first set that tag.
   */
  override fun initInfoWindow(context: Context, overlayClickListener: Function1<Any?, Unit>?) {
    this.overlayClickListener = overlayClickListener
    infoWindow = InfoWindow().apply {
      adapter = object : InfoWindow.ViewAdapter() {
        override fun getView(window: InfoWindow): View {
          return infoContent(
            context,
            window.marker?.tag,
            InfoWindowIconListener(this@IONaverMapView)
          )
        }
      }
    }
    // Returns true to consume clicks on the info window itself and forwards the anchor marker's
    // tag. It uses the listener passed to this call, captured here.
    infoWindow?.setOnClickListener { overlay ->
      if (overlay is InfoWindow) {
        val anchor = overlay.marker
        if (anchor != null && overlayClickListener != null) {
          overlayClickListener.invoke(anchor.tag)
        }
        true
      } else {
        false
      }
    }
  }
  
  /**
   * Traces with an empty WORKPLACE_ID become plain markers in getMarkers() and stay out of both
   * clustering and the bounds. Only traces with an id become cluster items and widen the bounds
   * used for framing. Any open info window is detached and closed first.
   */
  override fun setMarkerClustering(
    items: List<TraceData>,
    isClear: Boolean
  ) {
    val naverMap = this.naverMap ?: return
    infoWindow?.apply {
      marker?.map = null
      close()
    }
    
    val bounds = LatLngBounds.Builder()
    val clusterItems = ArrayList<TraceClusterItem>()
    items.forEach { it ->
      val item = if (TextUtils.isEmpty(it.WORKPLACE_ID)) {
        val latLng = LatLng(it.WORKPLACE_LAT, it.WORKPLACE_LNG)
        createMarker(it, naverMap, latLng).apply {
          getMarkers().add(this)
        }
        null
      } else {
        TraceClusterItem(it).apply {
          bounds.include(latLng)
          if (!TextUtils.isEmpty(it.markerUrl)) {
            // Icons with a URL start from the local fallback chosen in customMarker and are
            // fetched in the background through updateMarkerIconAsync.
            updateMarkerIconAsync(this, it)
          }
        }
      }
      item?.let {
        clusterItems.add(it)
      }
    }
    val builder = TedNaverClustering.with<TraceClusterItem>(
      getMapContext(),
      naverMap
    ).clusterAnimation(false).items(clusterItems)
      .clusterClickListener(IONaverMapViewSetMarkerClusteringClosure1x2(naverMap, this))
      .markerClickListener { item: TraceClusterItem ->
        markerClickListener?.invoke(
          item.trace.WORKPLACE_LAT,
          item.trace.WORKPLACE_LNG,
          item.trace
        )
        // Attaches the clicked item's marker and tags it with the trace so the info window adapter
        // can render it. A different marker that was the previous anchor is detached, then the
        // window opens on the new one.
        clusterManager?.apply {
          val marker = this.getMarker(item).marker
          marker.map = naverMap
          marker.tag = item.trace
          this@IONaverMapView.infoWindow?.marker?.takeIf { it != marker }?.map = null
          this@IONaverMapView.infoWindow?.open(marker)
        }
      }
      .customMarker { clusterItem: TraceClusterItem ->
        val marker = Marker(clusterItem.latLng).apply {
          // Icon priority is a prepared bitmap, then a resource id above 0, then an SVG bitmap,
          // then the default drawable when no SVG bitmap is produced.
          icon = when {
            clusterItem.trace.markerBitMap != null -> {
              OverlayImage.fromBitmap(clusterItem.trace.markerBitMap)
            }
            clusterItem.trace.markerId > 0 -> {
              OverlayImage.fromResource(clusterItem.trace.markerId)
            }
            else -> {
              val bitmap = getSvgMarkerBitmap(
                IOApp.getAppContext(),
                clusterItem.trace.markerSvgId
              )
              if (bitmap != null) {
                OverlayImage.fromBitmap(bitmap)
                  ?: OverlayImage.fromResource(R.drawable.map_location_icon_big)
              } else {
                OverlayImage.fromResource(R.drawable.map_location_icon_big)
              }
            }
          }
        }
        
        marker
      }
      .customCluster { cluster: Cluster<TraceClusterItem> ->
        infoWindow?.apply {
          marker?.map = null
          close()
        }
        // Only the first item's count decides the mode. If it is positive, all counts are summed,
        // so counts 3, 4 and 0 show 7. If it is 0, cluster.size is shown even when later items
        // have counts.
        val count = cluster.items.first().trace.count
        val showCount = if (count > 0) {
          var total = 0
          cluster.items.forEach { item ->
            total += item.trace.count
          }
          total
        } else cluster.size
        labelText.text = WorkplaceUtils.formatCount(showCount)
        clusterView
      }
    clusterManager = builder
    clustering = clusterManager?.make()
    // When isClear is true, the camera fits the clustered items, if there are any. Otherwise it
    // flies to its current target with the zoom lowered by 0.01 (14.0 becomes 13.99), which issues
    // a camera update while leaving the view almost unchanged.
    if (isClear) {
      if (clusterItems.isNotEmpty()) moveToBounds(bounds)
    } else {
      val cameraUpdate =
        CameraUpdate.scrollAndZoomTo(
          naverMap.cameraPosition.target.wrap(),
          naverMap.cameraPosition.zoom - 0.01f
        )
          .animate(CameraAnimation.Fly)
      naverMap.moveCamera(cameraUpdate)
    }
  }
  
  /**
   * Returns immediately while the circle is fixed. Each trace gets a marker, and the framing
   * bounds cover every trace. A trace with a positive radius replaces the stored circle, so the
   * stored circle is the one from the last such trace.
   */
  override fun setCircle(traces: List<TraceData>) {
    if (isCircleFixed()) return
    naverMap?.let { mNaverMap ->
      val bounds = LatLngBounds.Builder()
      traces.forEachIndexed { index, it ->
        if (it.bounds != null) {
          it.bounds?.let { item ->
            val bounds = LatLngBounds.Builder()
            if (!item.isNullOrEmpty()) {
              item.map { data ->
                bounds.include(LatLng(data.WORKPLACE_LAT, data.WORKPLACE_LNG))
              }
              bounds.build().center.let { pos ->
                it.WORKPLACE_LAT = pos.latitude
                it.WORKPLACE_LNG = pos.longitude
              }
            }
          }
        }
        
        val latLng = LatLng(it.WORKPLACE_LAT, it.WORKPLACE_LNG)
        bounds.include(latLng)
        val marker = createMarker(it, mNaverMap, latLng).apply {
          getMarkers().add(this)
        }
        // Marks this marker and trace as the draggable pair that updateMyLocation and
        // onCameraChange later move. The location marker is raised to zIndex 100 so it draws above
        // the other markers.
        if (it.isDrag) {
          setDragMarker(marker)
          setDragTrace(it)
          getLocationMarker()?.zIndex = 100
        }
        if (it.radius > 0) {
          setCircleOverlay(null)
          CircleOverlay().apply {
            center = marker.position
            radius = it.radius.toDouble()
            outlineWidth = 2
            outlineColor =
              ContextCompat.getColor(IOApp.getAppContext(), R.color.primary_300)
            color = ContextCompat.getColor(
              IOApp.getAppContext(),
              R.color.primary_300_a10
            )
            map = mNaverMap
            setCircleOverlay(this)
            getCircle()?.isVisible = true
          }
        }
        if (!TextUtils.isEmpty(it.markerUrl)) {
          setMarkerUrlIcon(marker, it)
        }
      }
      moveToBounds(bounds)
    }
  }
  
  override fun setZoomControllerEnable(enable: Boolean) {
    naverMap?.uiSettings?.isZoomControlEnabled = enable
  }
  
  override fun setClusteringMode(isClustering: Boolean) {
  }
  
  override fun focusOn(lat: Double, lng: Double) {
    moveCamera(lat, lng, 16.0)
  }
  
  /**
   * Only for reason -1 do the location marker and circle jump to the camera target, keeping them
   * at the map centre during such moves. Every reason, -1 included, is then passed to the cluster
   * click listener.
   */
  override fun onCameraChange(reason: Int, animated: Boolean) {
    if (reason == -1) {
      naverMap?.cameraPosition?.target?.let {
        getLocationMarker()?.apply {
          position = it
        }
        getCircle()?.apply {
          center = it
        }
      }
    }
    getClusterClickListener()?.invoke(reason)
  }
  
  /**
   * In full screen, the caller's top padding is ignored and replaced by the status bar height.
   */
  override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
    var top = top
    top = if (isFullScreen()) WorkplaceUtils.getStatusBarHeight(IOApp.getAppContext()) else top
    naverMap?.setContentPadding(left, top, right, bottom)
  }
  
  /**
   * Does nothing unless setMyLocation has run, since that is what tags myLocationMarker with a
   * TraceData.
   */
  override fun showMarkerInfo() {
    val marker = myLocationMarker ?: return
    val trace = marker.tag as? TraceData ?: return
    infoWindow?.open(marker)
    focusOn(trace.WORKPLACE_LAT, trace.WORKPLACE_LNG)
  }
  
  /**
   * Moves the location marker, writes the new coordinates back into the trace returned by
   * getTrace(), and recentres the circle on the marker.
   */
  override fun updateMyLocation(lat: Double, lng: Double) {
    val marker = getLocationMarker() ?: return
    marker.position = LatLng(lat, lng)
    getTrace()?.let { trace ->
      trace.WORKPLACE_LAT = lat
      trace.WORKPLACE_LNG = lng
    }
    getCircle()?.center = marker.position
  }
  
  override fun scrollBy(x: Float, y: Float) {
    naverMap?.moveCamera(CameraUpdate.scrollBy(PointF(x, y)))
  }
  
  /**
   * Runs under the base class lock. It stores the map, starts and resumes the view, installs the
   * map click handler, and only then notifies the ready listener and clears the pending callback.
   */
  override fun onMapReady(naverMap: NaverMap) {
    synchronized(getLock()) {
      this.naverMap = naverMap
      naverMapView.onStart()
      naverMapView.onResume()
      naverMap.setOnMapClickListener { _, latLng ->
        // A map click closes the info window opened on a clustered marker
        if (clustering != null) {
          infoWindow?.let {
            // Detaches only anchors that are neither plain markers nor the location marker, that
            // is, markers attached by cluster marker clicks, so plain markers stay visible after
            // the window closes.
            it.marker?.takeIf { m -> m !in getMarkers() && m != myLocationMarker }?.map = null
            it.close()
          }
        }
        getMapClickListener()?.invoke(latLng.latitude, latLng.longitude)
      }
      getOnReadyListener()?.invoke()
      setOnMapReadyCallback(null)
    }
  }
  
  override fun getLat(): Double {
    // Returns 0.0 when there is no location marker, which the caller cannot tell apart from a real
    // 0.0 coordinate.
    return getLocationMarker()?.position?.latitude ?: 0.0
  }
  
  override fun getLng(): Double {
    return getLocationMarker()?.position?.longitude ?: 0.0
  }
  
  override fun getMyLocation(): TraceData? {
    return myLocationMarker?.let {
      TraceData().apply {
        WORKPLACE_LAT = it.position.latitude
        WORKPLACE_LNG = it.position.longitude
      }
    }
  }
  
  override fun setZoomEnable(enable: Boolean) {
    naverMap?.uiSettings?.isZoomControlEnabled = enable
    naverMap?.uiSettings?.isZoomGesturesEnabled = enable
  }
  
  override fun setDebug(enable: Boolean) {
    TODO("Not yet implemented")
  }
  
  /**
   * Uses the same detach rule as the map click handler in onMapReady, but closes the window even
   * when no clustering exists.
   */
  override fun hideInfoWindow() {
    infoWindow?.apply {
      if (clustering != null) {
        marker?.takeIf { m -> m !in getMarkers() && m != myLocationMarker }?.map = null
      }
      close()
    }
  }
  
  /**
   * Moves without animation, unlike the framing done in moveToBounds.
   */
  override fun moveCamera(lat: Double, lng: Double, zoom: Double) {
    naverMap?.let {
      val cameraUpdate =
        CameraUpdate.scrollAndZoomTo(LatLng(lat, lng), zoom)
      it.moveCamera(cameraUpdate)
    }
  }
  
  override val isReady: Boolean
    get() = naverMap != null
  
  /**
   * Order matters: the info window releases its anchor first, then cluster items and references
   * are dropped, then plain markers are detached before the base class handles its own state.
   * myLocationMarker and polylines are not touched.
   */
  override fun clearMarkers() {
    infoWindow?.let {
      it.marker?.map = null
      it.close()
    }
    clustering?.clearItems()
    clusterManager = null
    clustering = null
    getMarkers().forEach {
      it.map = null
    }
    super.clearMarkers()
  }
  
  /**
   * Registers both camera listeners so camera moves drag the location marker and idle positions
   * are reported. Disabling this also removes the change listener that setClusterClickListener may
   * have added.
   */
  override fun setDraggable(enable: Boolean) {
    naverMap?.apply {
      if (enable) {
        addOnCameraChangeListener(this@IONaverMapView)
        addOnCameraIdleListener(this@IONaverMapView)
      } else {
        removeOnCameraChangeListener(this@IONaverMapView)
        removeOnCameraIdleListener(this@IONaverMapView)
      }
    }
  }
  
  /**
   * Same recentring, marker creation and drag handling as setCircle, but no circle overlay is
   * created.
   */
  override fun setMarker(traces: List<TraceData>) {
    if (isCircleFixed()) return
    naverMap?.let { mNaverMap ->
      val builder = LatLngBounds.Builder()
      traces.forEachIndexed { index, it ->
        if (it.bounds != null) {
          it.bounds?.let { item ->
            val bounds = LatLngBounds.Builder()
            if (!item.isNullOrEmpty()) {
              item.map { data ->
                bounds.include(LatLng(data.WORKPLACE_LAT, data.WORKPLACE_LNG))
              }
              bounds.build().center.let { pos ->
                it.WORKPLACE_LAT = pos.latitude
                it.WORKPLACE_LNG = pos.longitude
              }
            }
          }
        }
        val latLng = LatLng(it.WORKPLACE_LAT, it.WORKPLACE_LNG)
        builder.include(latLng)
        val marker = createMarker(it, mNaverMap, latLng).apply {
          getMarkers().add(this)
        }
        if (it.isDrag) {
          setDragMarker(marker)
          setDragTrace(it)
          getLocationMarker()?.zIndex = 100
        }
        if (!TextUtils.isEmpty(it.markerUrl)) {
          setMarkerUrlIcon(marker, it)
        }
        
      }
      moveToBounds(builder)
    }
  }
  
  /**
   * Markers whose title and background are both valid get their icon from a bitmap of
   * backgroundView after the label is updated, so the icons reflect the label state at the moment
   * each one is made. These markers receive no click listener.
   */
  override fun setJPCustomMarker(traces: ArrayList<TraceData>) {
    val mNaverMap: NaverMap = naverMap ?: return
    val builder = LatLngBounds.Builder()
    traces.forEachIndexed { _, item: TraceData ->
      val latLng = LatLng(item.WORKPLACE_LAT, item.WORKPLACE_LNG)
      builder.include(latLng)
      Marker().apply {
        position = latLng
        map = mNaverMap
        when {
          this@IONaverMapView.label != null && !TextUtils.isEmpty(item.Title) && item.markerId > 0 -> {
            this@IONaverMapView.label?.text = item.Title
            this@IONaverMapView.label?.setBackgroundResource(item.markerId)
            this@IONaverMapView.backgroundView?.let {
              icon = OverlayImage.fromBitmap(
                createBitmapFromView(IOApp.getAppContext(), it)
              )
            }
          }
          
          else -> {
            if (item.markerId > 0) {
              icon = OverlayImage.fromResource(item.markerId)
            }
          }
        }
        tag = item
        getMarkers().add(this)
      }
    }
    moveToBounds(builder)
  }
  
  /**
   * Needs at least two points. The polyline is not recorded anywhere, so clearMarkers does not
   * remove it.
   */
  override fun drawRoute(traces: ArrayList<TraceData>, color: Int) {
    val mNaverMap = this.naverMap ?: return
    if (traces.count() > 1) {
      PolylineOverlay().apply {
        coords = traces.map {
          LatLng(it.WORKPLACE_LAT, it.WORKPLACE_LNG)
        }
        setColor(color)
        width = 5
        map = mNaverMap
      }
    }
  }
  
  override fun onCameraIdle() {
    naverMap?.cameraPosition?.target?.let {
      cameraIdleListener?.invoke(it.latitude, it.longitude)
    }
  }
  
  /**
   * Handles only tagged markers. createMarker tags a marker only when the trace has a message, so
   * untagged markers return false and the click passes on.
   */
  override fun onClick(overlay: Overlay): Boolean {
    if (overlay is Marker && overlay.tag != null) {
      markerClickListener?.invoke(
        overlay.position.latitude,
        overlay.position.longitude,
        overlay.tag
      )
      infoWindow?.open(overlay)
      return true
    }
    return false
  }
  
  /**
   * Measures the distance in metres between the two corner points returned by h() and c(). Under
   * 150, for example 90, it flies to the centre at zoom 15 over 1000 ms. At 150 or more, for
   * example 400, it fits the bounds with dp30 padding. Without a map it only builds and returns
   * the bounds.
   */
  fun moveToBounds(bounds: LatLngBounds.Builder): LatLngBounds {
    return naverMap?.let {
      bounds.build().apply {
        // Location.distanceBetween writes its result in metres into element 0 of this array.
        val distance = floatArrayOf(0f)
        Location.distanceBetween(
          h().latitude,
          h().longitude,
          c().latitude,
          c().longitude,
          distance
        )
        val cameraUpdate =
          if (distance[0] < 150) CameraUpdate.scrollAndZoomTo(
            center,
            15.0
          )
            .animate(CameraAnimation.Fly, 1000)
          else CameraUpdate.fitBounds(
            this,
            LayoutConfig.dp30
          )
        it.moveCamera(cameraUpdate)
      }
    } ?: bounds.build()
  }
  
  /**
   * Lifecycle calls are forwarded only once the map is ready; onMapReady itself has already called
   * onStart and onResume.
   */
  override fun onLowMemory() {
    if (naverMap != null) {
      naverMapView.onLowMemory()
    }
  }
  
  override fun onPause() {
    if (naverMap != null) {
      naverMapView.onPause()
    }
  }
  
  override fun onResume() {
    if (naverMap != null) {
      naverMapView.onResume()
    }
  }
  
  override fun onStart() {
    if (naverMap != null) {
      naverMapView.onStart()
    }
  }
  
  override fun onStop() {
    if (naverMap != null) {
      naverMapView.onStop()
    }
  }
  
  /**
   * Turns off the built-in zoom control and returns a separate ZoomControlView bound to the map;
   * it returns null before the map is ready.
   */
  override fun createZoomControl(): ViewGroup? {
    val myNaverMap = naverMap ?: return null
    setZoomControllerEnable(false)
    return ZoomControlView(naverMapView.context).apply {
      this.setMap(myNaverMap)
    }
  }
  
  /**
   * Tags each marker with its WorkplaceMapLegacy object, which onClick then passes on. The camera
   * is not moved.
   */
  override fun setPlaceMarkerWithoutMoveMap(
    places: ArrayList<WorkplaceMapLegacy>
  ) {
    val mNaverMap = this.naverMap ?: return
    places.map {
      Marker().apply {
        position = LatLng(it.WORKPLACE_LAT, it.WORKPLACE_LNG)
        map = mNaverMap
        if (it.markerId > 0) {
          icon = OverlayImage.fromResource(it.markerId)
        }
        tag = it
        setOnClickListener(this@IONaverMapView)
        getMarkers().add(this)
      }
    }
  }
  
  /**
   * Detaches the previous location marker before creating a new one. It always tags the new
   * marker, even without a message, so onClick and showMarkerInfo work on it. The marker is kept
   * out of getMarkers().
   */
  override fun setMyLocation(location: TraceData) {
    val mNaverMap = naverMap ?: return
    myLocationMarker?.map = null
    val builder = LatLngBounds.Builder()
    val latLng = LatLng(location.WORKPLACE_LAT, location.WORKPLACE_LNG)
    builder.include(latLng)
    myLocationMarker = createMarker(location, mNaverMap, latLng).apply {
      setOnClickListener(this@IONaverMapView)
      tag = location
    }
    moveToBounds(builder)
  }
  
  /**
   * Icon priority is a resource id, then an SVG bitmap, then a View rendered to a bitmap, then a
   * stored bitmap, then the default drawable. Here only -1 means "no id", so an id of 0 is still
   * used, unlike the > 0 checks elsewhere. Markers for traces with a point list are anchored at
   * their centre.
   */
  fun createMarker(it: TraceData, mNaverMap: NaverMap, latLng: LatLng): Marker {
    val marker = Marker().apply {
      position = latLng
      map = mNaverMap
      icon = when {
        it.markerId != -1 -> {
          OverlayImage.fromResource(it.markerId)
        }
        it.markerSvgId != -1 -> {
          val bitmap = getSvgMarkerBitmap(
            IOApp.getAppContext(),
            it.markerSvgId
          )
          if (bitmap != null) {
            OverlayImage.fromBitmap(bitmap)
              ?: OverlayImage.fromResource(R.drawable.map_location_icon_big)
          } else {
            OverlayImage.fromResource(R.drawable.map_location_icon_big)
          }
        }
        it.marker != null && it.marker is View -> {
          OverlayImage.fromBitmap(
            WorkplaceUtils.viewToBitmap(it.marker as View)
          )
        }
        it.markerBitMap != null -> {
          OverlayImage.fromBitmap(it.markerBitMap)
        }
        else -> {
          OverlayImage.fromResource(R.drawable.map_location_icon_big)
        }
      }
      if (it.bounds != null) {
        anchor = PointF(0.5f, 0.5f)
      }
    }
    if (!TextUtils.isEmpty(it.Label)) {
      marker.captionText = it.Label
    }
    if (TextUtils.isEmpty(it.message).not()) {
      marker.tag = it
    }
    marker.setOnClickListener(this@IONaverMapView)
    return marker
  }
  
  /**
   * Stores the built bitmap on the trace so later customMarker calls reuse it. The live marker is
   * updated only while it is attached to a map.
   */
  override fun updateClusterItemIcon(item: TraceClusterItem, icon: Bitmap, data: TraceData) {
    item.trace.markerBitMap = MarkerIconUtil.createMarkerBitmap(
      icon, LayoutConfig.iconSize,
      data.backgroundColor,
      data.count
    )
    clusterManager?.let {
      val marker = it.getMarker(item).marker
      if (marker.map != null) {
        marker.icon = OverlayImage.fromBitmap(item.trace.markerBitMap)
      }
    }
  }
  
  /**
   * Starts the camera at the last stored coordinates at zoom 16 when both preference values are
   * present. A value that fails to parse is logged and the default camera is kept. The MapView
   * receives onCreate with an empty Bundle before it is returned.
   */
  override fun createMapView(context: Context): FrameLayout {
    val options = NaverMapOptions()
    options.H()
    options.mapType(NaverMap.MapType.Basic).K0(true).J0(false).A0(true).m(false).x0(false).F0(false)
    val latStr = Preferences.getInstance().getString("DB_KEY_LOCATION_LAT")
    val lngStr = Preferences.getInstance().getString("DB_KEY_LOCATION_LNG")
    if (!TextUtils.isEmpty(latStr) && !TextUtils.isEmpty(lngStr)) {
      try {
        val latLng = LatLng(latStr.toDouble(), lngStr.toDouble())
        options.camera(CameraPosition(latLng, 16.0))
      } catch (e: RuntimeException) {
        Logger.logException(e)
      }
    }
    naverMapView = MapView(context, options).apply {
      onCreate(Bundle())
    }
    return naverMapView
  }
  
  /**
   * Hidden markers keep their old icon; the new bitmap is not stored anywhere for later use.
   */
  override fun updateMarkerIcon(marker: Marker, icon: Bitmap, data: TraceData) {
    if (marker.isVisible) {
      marker.icon = OverlayImage.fromBitmap(
        MarkerIconUtil.createMarkerBitmap(
          icon, LayoutConfig.iconSize,
          data.backgroundColor,
          data.count
        )
      )
    }
  }
  
  /**
   * Both position accessors read the trace's coordinates on each call, so changes written into the
   * trace show up in the next position read.
   */
  class TraceClusterItem internal constructor(data: TraceData) : TedClusterItem {
    val trace: TraceData = data
    
    override fun getTedLatLng(): TedLatLng {
      return TedLatLng(trace.WORKPLACE_LAT, trace.WORKPLACE_LNG)
    }
    
    val latLng: LatLng
      get() = LatLng(trace.WORKPLACE_LAT, trace.WORKPLACE_LNG)
  }
  
}
