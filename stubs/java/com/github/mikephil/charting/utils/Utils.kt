// Replaces MPAndroidChart's utils (com.github.mikephil.charting.utils: MPPointF, GradientColor,
// ViewPortHandler, Utils), which the Maven registry does not serve.
package com.github.mikephil.charting.utils

class MPPointF(x: Float = 0f, y: Float = 0f) : B2.c_2(x, y) {
    var x: Float
        get() = c
        set(value) {
            c = value
        }

    var y: Float
        get() = d
        set(value) {
            d = value
        }
}

class GradientColor(startColor: Int, endColor: Int) : com.github.mikephil.charting.model.GradientColor(startColor, endColor)

/** The chart's drawing area inside its offsets; its members are in B2.g_2, the shrunk name renderers take. */
class ViewPortHandler : B2.g_2()

object Utils {
    /** The device's SDK level. */
    @JvmStatic
    fun getSDKInt(): Int = android.os.Build.VERSION.SDK_INT
}
