// Replaces MPAndroidChart's LineChartRenderer (com.github.mikephil.charting.renderer), which the
// Maven registry does not serve; the app's custom renderers extend it. drawValue(canvas, text, x, y,
// color) draws a value label with the value paint mValuePaint. A chart whose renderer is one of these
// draws its value labels through it, so a subclass can restyle or skip them. The chart itself lays
// out and draws the lines, so the constructor's chart, animator and view port are taken as the
// library's are, not kept.
package com.github.mikephil.charting.renderer

import android.graphics.Canvas
import android.graphics.Paint
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider
import com.github.mikephil.charting.utils.ViewPortHandler

@Suppress("UNUSED_PARAMETER")
open class LineChartRenderer(chart: LineDataProvider, animator: ChartAnimator, viewPortHandler: ViewPortHandler) {
    @JvmField
    val mValuePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }

    open fun drawValue(c: Canvas, valueText: String, x: Float, y: Float, color: Int) {
        mValuePaint.color = color
        c.drawText(valueText, x, y, mValuePaint)
    }
}
