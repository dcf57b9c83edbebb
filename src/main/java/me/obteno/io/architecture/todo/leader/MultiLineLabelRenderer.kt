package me.obteno.io.architecture.todo.leader

import android.graphics.Canvas
import android.graphics.Paint
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 * X-axis labels of the to-do result bar charts, drawn over several lines below the bar: a label is
 * split at its line breaks, and on the member chart (isMember) a longer one-line label is also
 * wrapped at its last space within MAX_LINE_LENGTH characters, so names fit under their bar. The
 * lines use the axis text colour, size and typeface.
 */
class MultiLineLabelRenderer(
    chart: BarChart,
    private val isMember: Boolean,
    private val fragment: TodoResultFragment,
    viewPortHandler: ViewPortHandler,
    private val xAxis: XAxis,
    transformer: Any?,
) {
    private val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }

    fun lines(label: String): List<String> {
        val lines = label.split("\n")
        if (!isMember || lines.size > 1 || label.length <= MAX_LINE_LENGTH) return lines
        val space = label.lastIndexOf(' ', MAX_LINE_LENGTH)
        return if (space <= 0) lines else listOf(label.substring(0, space), label.substring(space + 1))
    }

    /**
     * Draws the label centred on x; the first line's baseline is y and each further line sits one
     * line spacing lower.
     */
    fun drawLabel(c: Canvas, formattedLabel: String, x: Float, y: Float) {
        labelPaint.color = xAxis.textColor
        labelPaint.textSize = xAxis.textSize
        labelPaint.typeface = xAxis.typeface
        var baseline = y
        for (line in lines(formattedLabel)) {
            c.drawText(line, x, baseline, labelPaint)
            baseline += labelPaint.fontSpacing
        }
    }

    companion object {
        const val MAX_LINE_LENGTH = 8
    }
}
