// Replaces MPAndroidChart's LineChartRenderer under the shrunk name the app's custom renderers extend
// (A2.f_2, whose u(canvas, text, x, y, color) draws a value label with the value paint f); the
// Maven registry does not serve MPAndroidChart. A chart whose renderer is one of these draws its
// value labels through it, so a subclass can restyle or skip them; drawValue is the real name. The
// chart itself lays out and draws the lines, so the constructor's chart, animator and view port
// are taken as the library's are, not kept.
package A2

import android.graphics.Canvas
import android.graphics.Paint
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider

@Suppress("UNUSED_PARAMETER")
open class f_2(chart: LineDataProvider, animator: ChartAnimator, viewPortHandler: B2.g_2) {
    @JvmField
    val f: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }

    val valuePaint: Paint
        get() = f

    open fun u(c: Canvas, valueText: String, x: Float, y: Float, color: Int) {
        f.color = color
        c.drawText(valueText, x, y, f)
    }

    open fun drawValue(c: Canvas, valueText: String, x: Float, y: Float, color: Int) = u(c, valueText, x, y, color)
}
