// Replaces MPAndroidChart's data sets (com.github.mikephil.charting.data: DataSet, BarDataSet,
// LineDataSet), which the Maven registry does not serve.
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

    @get:JvmName("entryCountValue")
    val entryCount: Int
        get() = store.size

    fun getEntryCount(): Int = store.size

    fun getEntryForIndex(index: Int): T = values[index]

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

    fun getColor(index: Int): Int = colors[index % colors.size]

    /** The set's first colour. */
    fun getColor(): Int = colors[0]

    fun setColor(color: Int) {
        colors = listOf(color)
    }

    var gradientColors: List<GradientColor>? = null

    @set:JvmName("assignValueFormatter")
    var valueFormatter: ValueFormatter? = null

    fun setValueFormatter(formatter: ValueFormatter?) {
        valueFormatter = formatter
    }

    var valueTextColor: Int = Color.BLACK
    var valueTextSize: Float = 10f
    var valueTypeface: Typeface? = null
    var highLightColor: Int = Color.rgb(255, 187, 115)

    var isVisible: Boolean = true

    var isDrawValuesEnabled: Boolean = true

    fun setDrawValues(enabled: Boolean) {
        isDrawValuesEnabled = enabled
    }

    var isHighlightEnabled: Boolean = true

    var isDrawIconsEnabled: Boolean = true

    fun setDrawIcons(enabled: Boolean) {
        isDrawIconsEnabled = enabled
    }

    /** After the entries changed; the bounds are read from them each time, so there is nothing to redo. */
    fun notifyDataSetChanged() {}

    var formLineWidth: Float = Float.NaN
    var formSize: Float = Float.NaN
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
    var fillColor: Int = Color.rgb(140, 234, 255)
    var fillAlpha: Int = 85
    var fillFormatter: IFillFormatter? = null
    var fillDrawable: android.graphics.drawable.Drawable? = null
    var isDrawFilledEnabled: Boolean = false

    fun setDrawFilled(enabled: Boolean) {
        isDrawFilledEnabled = enabled
    }

    fun setDrawCircles(enabled: Boolean) {
        isDrawCirclesEnabled = enabled
    }

    fun setDrawCircleHole(enabled: Boolean) {
        isDrawCircleHoleEnabled = enabled
    }
}
