// Replaces Naver Map's overlays (com.naver.maps.map.overlay: Overlay, Marker, CircleOverlay,
// PolylineOverlay, InfoWindow, OverlayImage), which the Maven registry does not serve. An overlay is
// on a map while its map is set; the MapView draws it. Properties can be set both as properties and
// with setX, as the app does both.
package com.naver.maps.map.overlay

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.PointF
import android.view.View
import com.naver.maps.geometry.LatLng
import com.naver.maps.map.NaverMap

abstract class Overlay {
    fun interface OnClickListener {
        fun onClick(overlay: Overlay): Boolean
    }

    @set:JvmName("assignMap")
    var map: NaverMap? = null
        set(value) {
            if (field === value) return
            field?.detach(this)
            field = value
            value?.attach(this)
        }

    fun setMap(map: NaverMap?) {
        this.map = map
    }

    @set:JvmName("assignTag")
    var tag: Any? = null

    fun setTag(tag: Any?) {
        this.tag = tag
    }

    var zIndex: Int = 0
        set(value) {
            field = value
            map?.changed()
        }

    var isVisible: Boolean = true
        set(value) {
            field = value
            map?.changed()
        }

    var onClickListener: OnClickListener? = null
        private set

    fun setOnClickListener(listener: OnClickListener?) {
        onClickListener = listener
    }

    /** Lets the click listener handle a click; false when there is none or it declines. */
    fun performClick(): Boolean = onClickListener?.onClick(this) ?: false

    internal fun changed() {
        map?.changed()
    }
}

/** A marker image: a bitmap, or a drawable resource decoded when first drawn. */
class OverlayImage private constructor(val bitmap: Bitmap?, val resourceId: Int) {
    private var decoded: Bitmap? = null

    fun getBitmap(context: Context): Bitmap? {
        if (bitmap != null) return bitmap
        if (decoded == null && resourceId != 0) {
            decoded = try {
                BitmapFactory.decodeResource(context.resources, resourceId)
            } catch (e: RuntimeException) {
                null
            }
        }
        return decoded
    }

    companion object {
        @JvmStatic
        fun fromBitmap(bitmap: Bitmap): OverlayImage = OverlayImage(bitmap, 0)

        @JvmStatic
        fun fromResource(resourceId: Int): OverlayImage = OverlayImage(null, resourceId)
    }
}

class Marker() : Overlay() {
    constructor(position: LatLng) : this() {
        this.position = position
    }

    @set:JvmName("assignPosition")
    var position: LatLng = LatLng(0.0, 0.0)
        set(value) {
            field = value
            changed()
        }

    fun setPosition(position: LatLng) {
        this.position = position
    }

    @set:JvmName("assignIcon")
    var icon: OverlayImage? = null
        set(value) {
            field = value
            changed()
        }

    fun setIcon(icon: OverlayImage?) {
        this.icon = icon
    }

    /** Where the point sits on the icon, as fractions of its width and height (bottom centre by default). */
    @set:JvmName("assignAnchor")
    var anchor: PointF = PointF(0.5f, 1f)
        set(value) {
            field = value
            changed()
        }

    fun setAnchor(anchor: PointF) {
        this.anchor = anchor
    }

    @set:JvmName("assignCaptionText")
    var captionText: String = ""
        set(value) {
            field = value
            changed()
        }

    fun setCaptionText(text: String) {
        captionText = text
    }
}

class CircleOverlay() : Overlay() {
    var center: LatLng = LatLng(0.0, 0.0)
        set(value) {
            field = value
            changed()
        }
    var radius: Double = 0.0
        set(value) {
            field = value
            changed()
        }
    var color: Int = Color.WHITE
        set(value) {
            field = value
            changed()
        }
    var outlineWidth: Int = 0
        set(value) {
            field = value
            changed()
        }
    var outlineColor: Int = Color.BLACK
        set(value) {
            field = value
            changed()
        }
}

class PolylineOverlay() : Overlay() {
    var coords: List<LatLng> = emptyList()
        set(value) {
            field = ArrayList(value)
            changed()
        }
    var color: Int = Color.BLACK
        set(value) {
            field = value
            changed()
        }

    @set:JvmName("assignWidth")
    var width: Int = 5
        set(value) {
            field = value
            changed()
        }

    fun setWidth(width: Int) {
        this.width = width
    }
}

/** A bubble opened on a marker; its adapter makes the bubble's view. */
class InfoWindow() : Overlay() {
    abstract class Adapter {
        abstract fun getView(infoWindow: InfoWindow): View
    }

    abstract class ViewAdapter : Adapter()

    @set:JvmName("assignAdapter")
    var adapter: Adapter? = null

    fun setAdapter(adapter: Adapter?) {
        this.adapter = adapter
    }

    var marker: Marker? = null
        private set

    /** The view of the open bubble, made by the adapter when it opened. */
    var contentView: View? = null
        private set

    fun open(marker: Marker) {
        this.marker = marker
        contentView = adapter?.getView(this)
        map = marker.map
    }

    fun close() {
        marker = null
        contentView = null
        map = null
    }
}
