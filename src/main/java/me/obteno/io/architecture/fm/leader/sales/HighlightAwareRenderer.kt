/*
 * Draws line-chart value labels with a 10dp font and a typeface named by a string resource, and
 * leaves out the label at the highlighted point.
 */
package me.obteno.io.architecture.fm.leader.sales

import android.graphics.Canvas

import app.resources2.StringIds
import app.text.AppUtils
import app.text.TypefaceLoader

import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.renderer.LineChartRenderer
import com.github.mikephil.charting.utils.ViewPortHandler

import kotlin.math.abs
import me.obteno.io.cps.R

class HighlightAwareRenderer(private val chart: LineChart, private val fragment: QuaveTraProductTrendFragment, animator: ChartAnimator, viewPortHandler: ViewPortHandler) :
    LineChartRenderer(chart, animator, viewPortHandler) {
    // Skips the value label that sits at the currently highlighted entry.
    override fun drawValue(c: Canvas, formatted: String, x: Float, y: Float, color: Int) {
        val highlighted = chart.highlighted
        // A label matches only with exactly the same x and a y within 50 px, so a label drawn just
        // above or below the point also counts; only the first highlight is checked.
        if (highlighted != null && highlighted.isNotEmpty() && highlighted[0].drawX == x && abs(highlighted[0].drawY - y) < 50) {
            return
        }
        mValuePaint.textSize = AppUtils.dpToPx(10).toFloat()
        // The typeface is looked up through the fragment's context on every label draw, not once.
        mValuePaint.typeface = TypefaceLoader.loadTypeface(fragment.context, fragment.baseActivity.getString(R.string.valueTypefaceName))
        super.drawValue(c, formatted, x, y, color)
    }
}
