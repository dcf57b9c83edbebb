// Replaces MPAndroidChart's chart data (com.github.mikephil.charting.data: ChartData, BarData,
// LineData), which the Maven registry does not serve.
package com.github.mikephil.charting.data

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet

abstract class ChartData<T : DataSet<*>>(sets: List<T>?) {
    private val sets = ArrayList<T>(sets ?: emptyList())

    val dataSets: List<T>
        get() = sets

    val dataSetCount: Int
        get() = sets.size

    var yMin: Float = 0f
        private set
    var yMax: Float = 0f
        private set
    var xMin: Float = 0f
        private set
    var xMax: Float = 0f
        private set

    init {
        calcMinMax()
    }

    fun getDataSetByIndex(index: Int): T = sets[index]

    fun add(set: T) {
        sets.add(set)
        calcMinMax()
    }

    fun addDataSet(set: T) = add(set)

    /** The set with the label; null when there is none, though typed as the library's Java did not mark it. */
    fun getDataSetByLabel(label: String, ignoreCase: Boolean): T = unchecked(sets.firstOrNull { it.label.equals(label, ignoreCase) })

    fun clearValues() {
        sets.clear()
        calcMinMax()
    }

    /** Recomputes the bounds of the data after its sets or entries changed. */
    fun calcMinMax() {
        val visible = sets.filter { it.getEntryCount() > 0 }
        yMin = visible.minOfOrNull { it.yMin } ?: 0f
        yMax = visible.maxOfOrNull { it.yMax } ?: 0f
        xMin = visible.minOfOrNull { it.xMin } ?: 0f
        xMax = visible.maxOfOrNull { it.xMax } ?: 0f
    }

    fun notifyDataChanged() = calcMinMax()

    fun setDrawValues(enabled: Boolean) {
        sets.forEach { it.setDrawValues(enabled) }
    }

    fun setValueTextSize(size: Float) {
        sets.forEach { it.valueTextSize = size }
    }

    val entryCount: Int
        get() = sets.sumOf { it.getEntryCount() }
}

open class BarData(sets: List<IBarDataSet>?) : ChartData<IBarDataSet>(sets) {
    constructor(vararg sets: IBarDataSet) : this(sets.toList())

    /** The bar width in x units. */
    var barWidth: Float = 0.85f
}

open class LineData(sets: List<ILineDataSet>?) : ChartData<ILineDataSet>(sets) {
    constructor(vararg sets: ILineDataSet) : this(sets.toList())
}

/** Returns x typed as the caller wants, null included: how the Java library's unannotated getters read. */
@Suppress("UNCHECKED_CAST")
internal fun <R> unchecked(x: Any?): R = x as R
