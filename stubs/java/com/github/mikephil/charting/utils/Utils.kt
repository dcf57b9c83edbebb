// Replaces MPAndroidChart's utils (com.github.mikephil.charting.utils: GradientColor, Utils), which
// the Maven registry does not serve.
package com.github.mikephil.charting.utils

import android.content.res.Resources

class GradientColor(startColor: Int, endColor: Int) : com.github.mikephil.charting.model.GradientColor(startColor, endColor)

object Utils {
    /** The device's SDK level. */
    @JvmStatic
    fun getSDKInt(): Int = android.os.Build.VERSION.SDK_INT

    /** dp to pixels, with the display's density. */
    @JvmStatic
    fun convertDpToPixel(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density
}
