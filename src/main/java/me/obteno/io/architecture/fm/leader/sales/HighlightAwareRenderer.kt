package me.obteno.io.architecture.fm.leader.sales

import A2.f_2

import B2.g_2

import android.graphics.Canvas

import app.resources2.StringIds
import app.text.AppUtils
import app.text.TypefaceLoader

import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.charts.LineChart

import kotlin.math.abs

/**
 * Renders the chart's value labels, skipping the one drawn at the highlighted entry so it does not
 * overlap the highlight marker.
 */
class HighlightAwareRenderer(private val chart: LineChart, private val fragment: QuaveTraProductTrendFragment, animator: ChartAnimator, viewPortHandler: g_2) :
    f_2(chart, animator, viewPortHandler) {
    // Skips the value label that sits at the currently highlighted entry.
    override fun u(c: Canvas, formatted: String, x: Float, y: Float, index: Int) {
        val highlighted = chart.highlighted
        // A label is skipped only when its x matches the first highlight exactly and its y lies
        // within 50 pixels of it; other highlights are ignored.
        if (highlighted != null && highlighted.isNotEmpty() && highlighted[0].d() == x && abs(highlighted[0].e() - y) < 50) {
            return
        }
        // Size and typeface are reset before every label, since they are set on the shared paint
        // that the base class draws with.
        f.textSize = AppUtils.dpToPx(10).toFloat()
        f.typeface = TypefaceLoader.loadTypeface(fragment.context, fragment.baseActivity.getString(StringIds.valueTypefaceName))
        super.u(c, formatted, x, y, index)
    }
}
