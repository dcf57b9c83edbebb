// Replaces MPAndroidChart's data sets (com.github.mikephil.charting.data: DataSet, BarDataSet,
// LineDataSet), which the
// Maven registry does not serve. The one-letter members are the names the app calls: m(i) the i-th
// entry, u the value formatter, o0 the colours, A visibility, p0 drawing values, n0 the line colour,
// w0 the highlight colour, t0 the gradients, D0..N0 circle and line styling, O0 the fill formatter.
package com.github.mikephil.charting.data

import android.graphics.Color
import android.graphics.Typeface
import com.github.mikephil.charting.formatter.IFillFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.model.GradientColor
import com.github.mikephil.charting.utils.MPPointF

abstract class DataSet<T : Entry>(entries: List<T>?, val label: String) {
    private val values = ArrayList<T>(entries ?: emptyList())

    val entries: List<T>
        get() = values

    @get:JvmName("entryCountValue")
    val entryCount: Int
        get() = values.size

    fun getEntryCount(): Int = values.size

    fun getEntryForIndex(index: Int): T = values[index]

    fun m(index: Int): T = getEntryForIndex(index)

    fun addEntry(entry: T) {
        values.add(entry)
    }

    fun clear() {
        values.clear()
    }

    val yMin: Float
        get() = values.minOfOrNull { it.y } ?: 0f

    val yMax: Float
        get() = values.maxOfOrNull { it.y } ?: 0f

    val xMin: Float
        get() = values.minOfOrNull { it.x } ?: 0f

    val xMax: Float
        get() = values.maxOfOrNull { it.x } ?: 0f

    @set:JvmName("assignColors")
    var colors: List<Int> = listOf(Color.rgb(140, 234, 255))

    fun setColors(colors: List<Int>) {
        this.colors = ArrayList(colors)
    }

    fun o0(colors: List<Int>) = setColors(colors)

    fun getColor(index: Int): Int = colors[index % colors.size]

    fun setColor(color: Int) {
        colors = listOf(color)
    }

    fun n0(color: Int) = setColor(color)

    var gradientColors: List<GradientColor>? = null

    fun t0(gradients: List<GradientColor>?) {
        gradientColors = gradients
    }

    @set:JvmName("assignValueFormatter")
    var valueFormatter: ValueFormatter? = null

    fun setValueFormatter(formatter: ValueFormatter?) {
        valueFormatter = formatter
    }

    fun u(formatter: ValueFormatter?) = setValueFormatter(formatter)

    var valueTextColor: Int = Color.BLACK
    var valueTextSize: Float = 10f
    var valueTypeface: Typeface? = null
    var highLightColor: Int = Color.rgb(255, 187, 115)

    fun w0(color: Int) {
        highLightColor = color
    }

    var isVisible: Boolean = true

    fun A(visible: Boolean) {
        isVisible = visible
    }

    var isDrawValuesEnabled: Boolean = true

    fun p0(enabled: Boolean) {
        isDrawValuesEnabled = enabled
    }

    var isHighlightEnabled: Boolean = true
    var iconsOffset: MPPointF = MPPointF()

    /** The value label of an entry, as the formatter writes it. */
    fun formattedValue(entry: Entry): String = (valueFormatter ?: ValueFormatter()).getFormattedValue(entry.y)
}

open class BarDataSet(entries: List<BarEntry>?, label: String) : IBarDataSet(entries, label)

open class LineDataSet(entries: List<Entry>?, label: String) : ILineDataSet(entries, label) {
    var circleColor: Int = Color.rgb(140, 234, 255)
    var circleHoleColor: Int = Color.WHITE
    var circleRadius: Float = 4f
    var circleHoleRadius: Float = 2f
    var lineWidth: Float = 1f
    var cubicIntensity: Float = 0.2f
    var isDrawCirclesEnabled: Boolean = true
    var isDrawCircleHoleEnabled: Boolean = true
    var isDrawFilledEnabled: Boolean = false
    var fillAlpha: Int = 85
    var fillFormatter: IFillFormatter? = null

    fun D0(color: Int) {
        circleColor = color
    }

    fun E0(intensity: Float) {
        cubicIntensity = intensity
    }

    fun F0(enabled: Boolean) {
        isDrawCirclesEnabled = enabled
    }

    fun G0(alpha: Int) {
        fillAlpha = alpha
    }

    fun H0(enabled: Boolean) {
        isDrawFilledEnabled = enabled
    }

    fun J0(width: Float) {
        lineWidth = width
    }

    fun L0(color: Int) {
        circleHoleColor = color
    }

    fun M0(radius: Float) {
        circleRadius = radius
    }

    fun N0(enabled: Boolean) {
        isDrawCircleHoleEnabled = enabled
    }

    fun O0(formatter: IFillFormatter?) {
        fillFormatter = formatter
    }
}
