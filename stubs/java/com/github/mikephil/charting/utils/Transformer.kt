// Replaces MPAndroidChart's Transformer (com.github.mikephil.charting.utils), which the Maven
// registry does not serve: rectValueToPixel(rect) and pointValuesToPixel(points) turn values into
// pixels of the chart's drawing area. The chart sets the value ranges it draws with (set) before its
// renderer runs.
package com.github.mikephil.charting.utils

import android.graphics.RectF

open class Transformer {
    private var xMin = 0f
    private var xMax = 1f
    private var yMin = 0f
    private var yMax = 1f
    private val area = RectF()

    fun set(xMin: Float, xMax: Float, yMin: Float, yMax: Float, area: RectF) {
        this.xMin = xMin
        this.xMax = if (xMax > xMin) xMax else xMin + 1f
        this.yMin = yMin
        this.yMax = if (yMax > yMin) yMax else yMin + 1f
        this.area.set(area)
    }

    fun pixelX(x: Float): Float = area.left + (x - xMin) / (xMax - xMin) * area.width()

    fun pixelY(y: Float): Float = area.bottom - (y - yMin) / (yMax - yMin) * area.height()

    /** Values (left, top, right, bottom) to pixels, in place. */
    fun rectValueToPixel(r: RectF) {
        val left = pixelX(r.left)
        val right = pixelX(r.right)
        val top = pixelY(r.top)
        val bottom = pixelY(r.bottom)
        r.set(left, top, right, bottom)
    }

    /** Points (x, y, x, y, ...) to pixels, in place. */
    fun pointValuesToPixel(points: FloatArray) {
        var i = 0
        while (i + 1 < points.size) {
            points[i] = pixelX(points[i])
            points[i + 1] = pixelY(points[i + 1])
            i += 2
        }
    }
}
