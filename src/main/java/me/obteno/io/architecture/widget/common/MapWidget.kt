/*
 * Holds map display settings: an optional coordinate and marker, toggles for the tip, expand and
 * zoom controls, collapsed and zoomed heights, a radius, drag permission and a readiness callback.
 */
package me.obteno.io.architecture.widget.common

import me.obteno.io.architecture.widget.utils.Widget

class MapWidget : Widget() {
    /**
     * 緯度
     */
    var lat: Double? = null

    /**
     * 經度
     */
    var lng: Double? = null
    var marker: Int? = null
    var expanded: Boolean = false
    var visibleTip: Boolean = false
    var visibleExpand: Boolean = false
    var visibleZoom: Boolean = false
    var minHeight: Int = 110
    var zoomHeight: Int = 360

    /**
     * 顯示半徑
     */
    var radius: Double? = null
    var onReadyMap: ((Any?) -> Unit)? = null

    /**
     * 是否允許拖拉
     */
    var dragable: Boolean = true
}
