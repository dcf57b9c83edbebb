// Replaces Naver Map's MapView (com.naver.maps.map), which the Maven registry does not serve. No
// map tiles are drawn: the view keeps its NaverMap (camera, overlays, listeners), draws circles,
// polylines and markers in Web Mercator around the camera on a plain background, pans on drag,
// zooms on pinch, and reports taps to the tapped marker or to the map click listener.
package com.naver.maps.map

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.os.Bundle
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.widget.FrameLayout
import com.naver.maps.geometry.LatLng
import com.naver.maps.map.overlay.CircleOverlay
import com.naver.maps.map.overlay.InfoWindow
import com.naver.maps.map.overlay.Marker
import com.naver.maps.map.overlay.PolylineOverlay
import kotlin.math.hypot
import kotlin.math.ln

open class MapView @JvmOverloads constructor(
    context: Context,
    val options: NaverMapOptions = NaverMapOptions(),
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, NaverMapOptions(), attrs)

    private val naverMap = NaverMap(this, options.camera ?: CameraPosition(LatLng(37.5666, 126.9784), 14.0)).also {
        it.mapType = options.mapType
    }
    private val pending = ArrayList<OnMapReadyCallback>()
    var isCreated = false
        private set
    var isStarted = false
        private set
    var isResumed = false
        private set
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val density = resources.displayMetrics.density

    init {
        setWillNotDraw(false)
        setBackgroundColor(Color.rgb(0xEE, 0xEE, 0xE8))
    }

    /** The map is handed over once the view is laid out (at the latest after the current frame). */
    fun getMapAsync(callback: OnMapReadyCallback) {
        pending.add(callback)
        post {
            val ready = ArrayList(pending)
            pending.clear()
            ready.forEach { it.onMapReady(naverMap) }
        }
    }

    fun onCreate(savedInstanceState: Bundle?) {
        isCreated = true
    }

    fun onStart() {
        isStarted = true
    }

    fun onResume() {
        isResumed = true
    }

    fun onPause() {
        isResumed = false
    }

    fun onStop() {
        isStarted = false
    }

    fun onSaveInstanceState(outState: Bundle) {}

    fun onLowMemory() {}

    fun onDestroy() {
        isCreated = false
    }

    internal fun invalidateMap() = invalidate()

    private fun screenPoint(p: LatLng): PointF {
        val c = naverMap.cameraPosition
        val pad = naverMap.getContentPadding()
        val cx = pad[0] + (width - pad[0] - pad[2]) / 2f
        val cy = pad[1] + (height - pad[1] - pad[3]) / 2f
        val x = Mercator.x(p.longitude, c.zoom) - Mercator.x(c.target.longitude, c.zoom)
        val y = Mercator.y(p.latitude, c.zoom) - Mercator.y(c.target.latitude, c.zoom)
        return PointF(cx + (x * density).toFloat(), cy + (y * density).toFloat())
    }

    private fun coordAt(px: Float, py: Float): LatLng {
        val c = naverMap.cameraPosition
        val centre = screenPoint(c.target)
        val x = Mercator.x(c.target.longitude, c.zoom) + (px - centre.x) / density
        val y = Mercator.y(c.target.latitude, c.zoom) + (py - centre.y) / density
        return LatLng(Mercator.lat(y, c.zoom), Mercator.lng(x, c.zoom))
    }

    /** Metres per screen pixel at a latitude for the current zoom. */
    private fun metresPerPixel(lat: Double): Double =
        156543.03392 * Math.cos(Math.toRadians(lat)) / Math.pow(2.0, naverMap.cameraPosition.zoom) / density

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val overlays = naverMap.overlays.filter { it.isVisible }.sortedBy { it.zIndex }
        for (o in overlays) {
            when (o) {
                is CircleOverlay -> {
                    val p = screenPoint(o.center)
                    val r = (o.radius / metresPerPixel(o.center.latitude)).toFloat()
                    paint.style = Paint.Style.FILL
                    paint.color = o.color
                    canvas.drawCircle(p.x, p.y, r, paint)
                    if (o.outlineWidth > 0) {
                        paint.style = Paint.Style.STROKE
                        paint.strokeWidth = o.outlineWidth * density
                        paint.color = o.outlineColor
                        canvas.drawCircle(p.x, p.y, r, paint)
                    }
                }
                is PolylineOverlay -> {
                    paint.style = Paint.Style.STROKE
                    paint.strokeWidth = o.width * density
                    paint.color = o.color
                    o.coords.zipWithNext().forEach { (a, b) ->
                        val pa = screenPoint(a)
                        val pb = screenPoint(b)
                        canvas.drawLine(pa.x, pa.y, pb.x, pb.y, paint)
                    }
                }
                is Marker -> {
                    val p = screenPoint(o.position)
                    val bitmap = o.icon?.getBitmap(context)
                    if (bitmap != null) {
                        canvas.drawBitmap(bitmap, p.x - bitmap.width * o.anchor.x, p.y - bitmap.height * o.anchor.y, null)
                    } else {
                        paint.style = Paint.Style.FILL
                        paint.color = Color.rgb(0x03, 0xC7, 0x5A)
                        canvas.drawCircle(p.x, p.y - 8 * density, 8 * density, paint)
                    }
                    if (o.captionText.isNotEmpty()) {
                        paint.style = Paint.Style.FILL
                        paint.color = Color.BLACK
                        paint.textSize = 12 * density
                        paint.textAlign = Paint.Align.CENTER
                        canvas.drawText(o.captionText, p.x, p.y + 14 * density, paint)
                    }
                }
                is InfoWindow -> Unit
            }
        }
    }

    private fun markerAt(x: Float, y: Float): Marker? {
        val touch = 24 * density
        return naverMap.overlays.filterIsInstance<Marker>().filter { it.isVisible }.sortedByDescending { it.zIndex }
            .firstOrNull { val p = screenPoint(it.position); hypot(p.x - x, p.y - 8 * density - y) <= touch }
    }

    private val gestures = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            if (!naverMap.uiSettings.isScrollGesturesEnabled) return false
            naverMap.moveCamera(CameraUpdate.scrollBy(PointF(distanceX / density, distanceY / density)), NaverMap.REASON_GESTURE)
            return true
        }

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            val marker = markerAt(e.x, e.y)
            if (marker != null && marker.performClick()) return true
            naverMap.dispatchMapClick(PointF(e.x, e.y), coordAt(e.x, e.y))
            return true
        }
    })

    private val scaling = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            if (!naverMap.uiSettings.isZoomGesturesEnabled) return false
            val zoom = (naverMap.cameraPosition.zoom + ln(detector.scaleFactor.toDouble()) / ln(2.0)).coerceIn(0.0, 21.0)
            naverMap.moveCamera(CameraUpdate.zoomTo(zoom), NaverMap.REASON_GESTURE)
            return true
        }
    })

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaling.onTouchEvent(event)
        if (!scaling.isInProgress) gestures.onTouchEvent(event)
        return true
    }
}
