// Replaces MPAndroidChart's ViewPortHandler under the shrunk name the app's custom renderers take
// (B2.g_2); the Maven registry does not serve MPAndroidChart. The chart's drawing area inside its
// offsets; com.github.mikephil.charting.utils.ViewPortHandler extends it. A(x) / B(x) tell whether
// an x in pixels is not left / not right of the area, j() and f() are its top and bottom.
package B2

import android.graphics.RectF

open class g_2 {
    val contentRect = RectF()

    fun setContent(left: Float, top: Float, right: Float, bottom: Float) {
        contentRect.set(left, top, right, bottom)
    }

    fun A(x: Float): Boolean = contentRect.left <= x + 1f

    fun B(x: Float): Boolean = contentRect.right >= (x * 100f).toInt() / 100f - 1f

    fun j(): Float = contentRect.top

    fun f(): Float = contentRect.bottom
}
