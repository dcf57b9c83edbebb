// Replaces MPAndroidChart's data sets (com.github.mikephil.charting.data: DataSet, BarDataSet,
// LineDataSet), which the Maven registry does not serve. The one-letter members are the names the
// app calls: m(i) the i-th entry, B0 replaces the entries, l0 follows a change of them, u the value
// formatter, o0 the colours, A visibility, p0 drawing values, n0 the line colour, w0 the highlight
// colour, t0 the gradients, D0..N0 circle and line styling, O0 the fill formatter.
package com.github.mikephil.charting.data

import android.graphics.Color
import android.graphics.Typeface
import com.github.mikephil.charting.formatter.IFillFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.utils.MPPointF

abstract class DataSet<T : s2.i_2>(entries: List<T>?, val label: String) : w2.b_2() {
    private val store = ArrayList<T>(entries ?: emptyList())

    val entries: List<T>
        get() = store

    var values: List<T>
        get() = store
        set(value) {
            val copy = ArrayList(value)
            store.clear()
            store.addAll(copy)
        }

    fun B0(values: List<T>) {
        this.values = values
    }

    /** After the entries changed; the bounds are read from them each time, so there is nothing to redo. */
    fun l0() {}

    @get:JvmName("entryCountValue")
    val entryCount: Int
        get() = store.size

    fun getEntryCount(): Int = store.size

    fun getEntryForIndex(index: Int): T = values[index]

    fun m(index: Int): T = getEntryForIndex(index)

    fun addEntry(entry: T) {
        store.add(entry)
    }

    fun clear() {
        store.clear()
    }

    val yMin: Float
        get() = store.minOfOrNull { it.y } ?: 0f

    val yMax: Float
        get() = store.maxOfOrNull { it.y } ?: 0f

    val xMin: Float
        get() = store.minOfOrNull { it.x } ?: 0f

    val xMax: Float
        get() = store.maxOfOrNull { it.x } ?: 0f

    @set:JvmName("assignColors")
    var colors: List<Int> = listOf(Color.rgb(140, 234, 255))

    fun setColors(colors: List<Int>) {
        this.colors = ArrayList(colors)
    }

    fun o0(colors: List<Int>) = setColors(colors)

    fun getColor(index: Int): Int = colors[index % colors.size]

    override fun getColor(): Int = colors[0]

    fun setColor(color: Int) {
        colors = listOf(color)
    }

    fun n0(color: Int) = setColor(color)

    var gradientColors: List<z2.a_2>? = null

    fun t0(gradients: List<z2.a_2>?) {
        gradientColors = gradients
    }

    @set:JvmName("assignValueFormatter")
    var valueFormatter: t2.f_2? = null

    fun setValueFormatter(formatter: t2.f_2?) {
        valueFormatter = formatter
    }

    fun u(formatter: t2.f_2?) = setValueFormatter(formatter)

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

    fun u0(enabled: Boolean) {
        isHighlightEnabled = enabled
    }

    var isDrawIconsEnabled: Boolean = true

    fun setDrawIcons(enabled: Boolean) {
        isDrawIconsEnabled = enabled
    }

    /** The library's own name for l0. */
    fun notifyDataSetChanged() = l0()

    var formLineWidth: Float = Float.NaN
    var formSize: Float = Float.NaN
    var iconsOffset: MPPointF = MPPointF()

    /** The value label of an entry, as the formatter writes it. */
    fun formattedValue(entry: s2.i_2): String = (valueFormatter ?: ValueFormatter()).e(entry.y)
}

open class BarDataSet(entries: List<s2.c_2>?, label: String) : s2.b_2(entries, label)

open class LineDataSet(entries: List<Entry>?, label: String) : ILineDataSet(entries, label) {
    var circleColor: Int = Color.rgb(140, 234, 255)
    var circleHoleColor: Int = Color.WHITE
    var circleRadius: Float = 4f
    var circleHoleRadius: Float = 2f
    var lineWidth: Float = 1f
    var cubicIntensity: Float = 0.2f
    var isDrawCirclesEnabled: Boolean = true
    var isDrawCircleHoleEnabled: Boolean = true
    var fillColor: Int = Color.rgb(140, 234, 255)
    var fillAlpha: Int = 85
    var fillFormatter: IFillFormatter? = null
    var fillDrawable: android.graphics.drawable.Drawable? = null
    var isDrawFilledEnabled: Boolean = false

    fun setDrawFilled(enabled: Boolean) {
        isDrawFilledEnabled = enabled
    }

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

    fun H0(color: Int) {
        fillColor = color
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

    fun setDrawCircleHole(enabled: Boolean) = N0(enabled)

    fun O0(formatter: IFillFormatter?) {
        fillFormatter = formatter
    }
}
