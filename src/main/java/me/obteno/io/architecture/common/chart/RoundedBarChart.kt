package me.obteno.io.architecture.common.chart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarData

/**
 * Bar chart that draws every bar with rounded corners of the set radius, and can put each bar's
 * value label on a drawable background: the i-th background of the list sits behind the value of
 * the i-th entry of a set. Stacked bars are drawn as the plain bar chart draws them.
 */
open class RoundedBarChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    BarChart(context, attrs, defStyle) {

    private var radius = 0f
    private var valueBackgrounds: List<Int> = emptyList()
    private var zeroBarColor: Int? = null
    private val bounds = RectF()

    /** Corner radius in pixels; 0 gives square corners. */
    fun setRadius(radius: Int) {
        this.radius = radius.toFloat()
        invalidate()
    }

    /** A bar of value 0 is drawn as a thin bar of this colour; without one it is not drawn. */
    fun setZeroBarColor(color: Int) {
        zeroBarColor = color
        invalidate()
    }

    /** Drawable resource ids for the value labels' backgrounds, in entry order. */
    fun setDrawValueBackgrounds(backgrounds: List<Int>) {
        valueBackgrounds = backgrounds
        invalidate()
    }

    override fun drawData(canvas: Canvas, data: BarData, xr: Pair<Float, Float>, yr: Pair<Float, Float>) {
        val stacked = data.dataSets.any { set -> (0 until set.getEntryCount()).any { set.getEntryForIndex(it).yVals != null } }
        if (stacked) {
            super.drawData(canvas, data, xr, yr)
            return
        }
        val half = data.barWidth / 2f
        val h = highlighted?.firstOrNull()
        data.dataSets.forEachIndexed { si, set ->
            if (!set.isVisible) return@forEachIndexed
            for (i in 0 until set.getEntryCount()) {
                val e = set.getEntryForIndex(i)
                bounds.set(px(e.x - half, xr), py(maxOf(e.y, 0f), yr), px(e.x + half, xr), py(minOf(e.y, 0f), yr))
                val zeroColor = zeroBarColor.takeIf { e.y == 0f }
                if (zeroColor != null) bounds.top = bounds.bottom - 2f * density
                val isHighlighted = h != null && h.dataSetIndex == si && h.x == e.x
                paint.style = Paint.Style.FILL
                paint.color = if (isHighlighted) set.highLightColor else zeroColor ?: set.getColor(i)
                canvas.drawRoundRect(bounds, radius, radius, paint)
                if (h != null && isHighlighted) {
                    h.drawX = bounds.centerX()
                    h.drawY = bounds.top
                }
                val valueY = if (isDrawValueAboveBarEnabled) bounds.top else bounds.top + 14f * density
                val background = valueBackgrounds.getOrNull(i)
                if (background != null && set.isDrawValuesEnabled) {
                    // The background wraps the label that drawValue puts 4 dp above valueY.
                    paint.textSize = set.valueTextSize * density
                    val halfWidth = paint.measureText(set.formattedValue(e)) / 2f + 6f * density
                    val baseline = valueY - 4f * density
                    ContextCompat.getDrawable(context, background)?.let { drawable ->
                        drawable.setBounds(
                            (bounds.centerX() - halfWidth).toInt(),
                            (baseline - paint.textSize - 3f * density).toInt(),
                            (bounds.centerX() + halfWidth).toInt(),
                            (baseline + 4f * density).toInt()
                        )
                        drawable.draw(canvas)
                    }
                }
                drawValue(canvas, set, e, bounds.centerX(), valueY)
            }
        }
    }
}
