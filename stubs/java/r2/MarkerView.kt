// Replaces MPAndroidChart's MarkerView under the shrunk name the app's marker views extend (r2.e_2);
// the Maven registry does not serve MPAndroidChart. A view made from a layout that the chart draws
// at its highlighted value: b(entry, highlight) refreshes it for the value, getOffset() places it
// relative to the value's point, c(x, y) gives the offset used at a point, and a(canvas, x, y)
// draws it there.
package r2

import android.content.Context
import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import java.lang.ref.WeakReference

open class e_2(context: Context, layoutResource: Int) : RelativeLayout(context) {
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

    open fun getOffset(): B2.c_2 = B2.c_2(0f, 0f)

    /** Refreshes the view for a value; subclasses set their texts and then call this to lay it out. */
    open fun b(e: s2.i_2?, highlight: u2.c_2?) {
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        layout(0, 0, measuredWidth, measuredHeight)
    }

    /** The offset from the point (x, y) at which the marker is drawn. */
    open fun c(posX: Float, posY: Float): B2.c_2 = getOffset()

    /** Draws the marker with its offset from the point (x, y), kept inside the chart. */
    open fun a(canvas: Canvas, x: Float, y: Float) {
        val offset = c(x, y)
        var dx = x + offset.c
        var dy = y + offset.d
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
