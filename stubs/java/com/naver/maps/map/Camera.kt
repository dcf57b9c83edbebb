// Replaces Naver Map's camera types (com.naver.maps.map: CameraPosition, CameraUpdate,
// CameraAnimation), which the Maven registry does not serve. A CameraUpdate computes the camera it
// leads to from the current one and the map's size.
package com.naver.maps.map

import android.graphics.PointF
import com.naver.maps.geometry.LatLng
import com.naver.maps.geometry.LatLngBounds
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.log2
import kotlin.math.tan

data class CameraPosition(val target: LatLng, val zoom: Double)

enum class CameraAnimation { None, Linear, Easing, Fly }

/** Web Mercator, 256 px tiles: world pixel coordinates of a point at a zoom, and back. */
internal object Mercator {
    fun x(lng: Double, zoom: Double): Double = (lng + 180.0) / 360.0 * 256.0 * Math.pow(2.0, zoom)

    fun y(lat: Double, zoom: Double): Double {
        val r = Math.toRadians(lat.coerceIn(-85.0511, 85.0511))
        return (1.0 - ln(tan(r) + 1.0 / Math.cos(r)) / PI) / 2.0 * 256.0 * Math.pow(2.0, zoom)
    }

    fun lng(x: Double, zoom: Double): Double = x / (256.0 * Math.pow(2.0, zoom)) * 360.0 - 180.0

    fun lat(y: Double, zoom: Double): Double {
        val n = PI - 2.0 * PI * y / (256.0 * Math.pow(2.0, zoom))
        return Math.toDegrees(atan(0.5 * (exp(n) - exp(-n))))
    }
}

class CameraUpdate private constructor(private val compute: (CameraPosition, Int, Int) -> CameraPosition) {
    var animation: CameraAnimation = CameraAnimation.None
        private set
    var animationDuration: Long = 0
        private set

    @JvmOverloads
    fun animate(animation: CameraAnimation, duration: Long = 0): CameraUpdate {
        this.animation = animation
        animationDuration = duration
        return this
    }

    internal fun apply(current: CameraPosition, width: Int, height: Int): CameraPosition = compute(current, width, height)

    companion object {
        @JvmStatic
        fun scrollAndZoomTo(target: LatLng, zoom: Double): CameraUpdate = CameraUpdate { _, _, _ -> CameraPosition(target, zoom) }

        @JvmStatic
        fun scrollTo(target: LatLng): CameraUpdate = CameraUpdate { c, _, _ -> CameraPosition(target, c.zoom) }

        @JvmStatic
        fun zoomTo(zoom: Double): CameraUpdate = CameraUpdate { c, _, _ -> CameraPosition(c.target, zoom) }

        /** Moves the camera by a distance in screen pixels. */
        @JvmStatic
        fun scrollBy(delta: PointF): CameraUpdate = CameraUpdate { c, _, _ ->
            val x = Mercator.x(c.target.longitude, c.zoom) + delta.x
            val y = Mercator.y(c.target.latitude, c.zoom) + delta.y
            CameraPosition(LatLng(Mercator.lat(y, c.zoom), Mercator.lng(x, c.zoom)), c.zoom)
        }

        /** Centres the bounds at the largest zoom (at most 21) that shows them inside the padding. */
        @JvmStatic
        fun fitBounds(bounds: LatLngBounds, padding: Int): CameraUpdate = CameraUpdate { c, w, h ->
            val width = maxOf(1, w - 2 * padding).toDouble()
            val height = maxOf(1, h - 2 * padding).toDouble()
            val dx = Mercator.x(bounds.northEast.longitude, 0.0) - Mercator.x(bounds.southWest.longitude, 0.0)
            val dy = Mercator.y(bounds.southWest.latitude, 0.0) - Mercator.y(bounds.northEast.latitude, 0.0)
            val zx = if (dx > 0) log2(width / dx) else 21.0
            val zy = if (dy > 0) log2(height / dy) else 21.0
            if (w <= 0 || h <= 0) CameraPosition(bounds.center, c.zoom)
            else CameraPosition(bounds.center, minOf(zx, zy, 21.0).coerceAtLeast(0.0))
        }
    }
}
