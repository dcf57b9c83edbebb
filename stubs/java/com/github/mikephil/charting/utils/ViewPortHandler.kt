// Replaces MPAndroidChart's ViewPortHandler (com.github.mikephil.charting.utils), which the Maven
// registry does not serve: the chart's drawing area inside its offsets. isInBoundsLeft(x) /
// isInBoundsRight(x) tell whether an x in pixels is not left / not right of the area, contentTop()
// and contentBottom() are its top and bottom.
package com.github.mikephil.charting.utils

import android.graphics.RectF

open class ViewPortHandler {
    val contentRect = RectF()

    fun setContent(left: Float, top: Float, right: Float, bottom: Float) {
        contentRect.set(left, top, right, bottom)
    }

    fun isInBoundsLeft(x: Float): Boolean = contentRect.left <= x + 1f

    fun isInBoundsRight(x: Float): Boolean = contentRect.right >= (x * 100f).toInt() / 100f - 1f

    fun contentTop(): Float = contentRect.top

    fun contentBottom(): Float = contentRect.bottom
}
