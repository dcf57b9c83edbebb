// Replaces MPAndroidChart's IBarDataSet and ILineDataSet (com.github.mikephil.charting.interfaces.
// datasets), which the Maven registry does not serve; abstract classes here, so that they carry the
// data set's members in both the property and the getX form the app calls.
package com.github.mikephil.charting.interfaces.datasets

import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.DataSet
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.model.GradientColor

abstract class IBarDataSet(entries: List<BarEntry>?, label: String) : DataSet<BarEntry>(entries, label) {
    var axisDependency: YAxis.AxisDependency = YAxis.AxisDependency.LEFT
    var highLightAlpha: Int = 120
    var barBorderColor: Int = android.graphics.Color.BLACK
    var barBorderWidth: Float = 0f
    var barShadowColor: Int = android.graphics.Color.rgb(215, 215, 215)
    var gradientColor: GradientColor? = null

    /** The entry at x, or the one nearest to it; null when the set is empty. */
    fun getEntryForXValue(x: Float, y: Float): BarEntry? =
        entries.filter { it.x == x }.minByOrNull { if (y.isNaN()) 0f else Math.abs(it.y - y) }
            ?: entries.minByOrNull { Math.abs(it.x - x) }

    val isStacked: Boolean
        get() = entries.any { it.isStacked }

    /** How many values a bar stacks (1 for plain bars). */
    val stackSize: Int
        get() = entries.maxOfOrNull { it.yVals?.size ?: 1 } ?: 1

    fun getGradientColor(index: Int): GradientColor = gradientColors!!.let { it[index % it.size] }
}

abstract class ILineDataSet(entries: List<Entry>?, label: String) : DataSet<Entry>(entries, label)
