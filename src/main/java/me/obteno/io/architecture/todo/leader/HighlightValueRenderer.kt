package me.obteno.io.architecture.todo.leader

import android.graphics.Canvas
import android.graphics.Paint
import app.text.AppUtils
import app.text.TypefaceLoader
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.utils.ViewPortHandler
import resources.R

/**
 * Value labels of the to-do result bar charts: only the highlighted bar (the one the screen
 * focuses after binding the data) shows its value, so the labels of many bars do not crowd. The
 * value is drawn in the colour it is given, at 12dp, with the chart font.
 */
class HighlightValueRenderer(
    private val chart: BarChart,
    private val fragment: TodoResultFragment,
    animator: ChartAnimator,
    viewPortHandler: ViewPortHandler,
) {
    val valuePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }

    fun drawValue(c: Canvas, valueText: String, x: Float, y: Float, color: Int) {
        val highlight = chart.highlighted?.firstOrNull() ?: return
        // The chart records where it drew the highlighted bar; other bars are skipped.
        if (highlight.drawX != x) return
        valuePaint.color = color
        valuePaint.textSize = AppUtils.dpToPx(12).toFloat()
        valuePaint.typeface = TypefaceLoader.loadTypeface(fragment.requireContext(), fragment.getString(R.string.chart_font))
        c.drawText(valueText, x, y, valuePaint)
    }
}
