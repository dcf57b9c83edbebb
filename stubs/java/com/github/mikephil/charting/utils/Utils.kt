// Replaces MPAndroidChart's utils (com.github.mikephil.charting.utils: MPPointF, GradientColor,
// ViewPortHandler), which the Maven registry does not serve.
package com.github.mikephil.charting.utils

import android.graphics.RectF

class MPPointF(@JvmField var x: Float = 0f, @JvmField var y: Float = 0f)

class GradientColor(startColor: Int, endColor: Int) : com.github.mikephil.charting.model.GradientColor(startColor, endColor)

/** The chart's drawing area inside its offsets. */
class ViewPortHandler {
    val contentRect = RectF()

    fun setContent(left: Float, top: Float, right: Float, bottom: Float) {
        contentRect.set(left, top, right, bottom)
    }
}
