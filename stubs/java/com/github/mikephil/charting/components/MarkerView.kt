// Replaces MPAndroidChart's MarkerView (com.github.mikephil.charting.components), which the Maven
// registry does not serve. A view made from a layout that the chart draws at its highlighted value:
// refreshContent(entry, highlight) refreshes it for the value, getOffset() places it relative to the
// value's point, getOffsetForDrawingAtPoint(x, y) gives the offset used at a point, and
// draw(canvas, x, y) draws it there.
package com.github.mikephil.charting.components

import android.content.Context
import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import java.lang.ref.WeakReference

open class MarkerView(context: Context, layoutResource: Int) : RelativeLayout(context) {
    init {
        if (layoutResource != 0) {
            val inflated = LayoutInflater.from(context).inflate(layoutResource, this)
            inflated.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        }
    }

    private var chartRef: WeakReference<View>? = null

    @get:JvmName("chartViewValue")
    @set:JvmName("assignChartView")
    var chartView: View?
        get() = chartRef?.get()
        set(value) {
            chartRef = value?.let { WeakReference(it) }
        }

    fun getChartView(): View? = chartView

    fun setChartView(chart: View?) {
        chartView = chart
    }

    open fun getOffset(): MPPointF = MPPointF(0f, 0f)

    /** Refreshes the view for a value; subclasses set their texts and then call this to lay it out. */
    open fun refreshContent(e: Entry?, highlight: Highlight?) {
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        layout(0, 0, measuredWidth, measuredHeight)
    }

    /** The offset from the point (x, y) at which the marker is drawn. */
    open fun getOffsetForDrawingAtPoint(posX: Float, posY: Float): MPPointF = getOffset()

    /** Draws the marker with its offset from the point (x, y), kept inside the chart. */
    open fun draw(canvas: Canvas, x: Float, y: Float) {
        val offset = getOffsetForDrawingAtPoint(x, y)
        var dx = x + offset.x
        var dy = y + offset.y
        chartView?.let { chart ->
            dx = dx.coerceIn(0f, maxOf(0f, (chart.width - width).toFloat()))
            dy = dy.coerceIn(0f, maxOf(0f, (chart.height - height).toFloat()))
        }
        val save = canvas.save()
        canvas.translate(dx, dy)
        draw(canvas)
        canvas.restoreToCount(save)
    }
}
