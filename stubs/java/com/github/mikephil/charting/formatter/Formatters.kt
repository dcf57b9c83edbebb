// Replaces MPAndroidChart's value formatters (com.github.mikephil.charting.formatter: ValueFormatter,
// IndexAxisValueFormatter, IFillFormatter), which the Maven registry does not serve. A subclass
// overrides getFormattedValue, as the app's formatters do.
package com.github.mikephil.charting.formatter

import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet

open class ValueFormatter {
    open fun getFormattedValue(value: Float): String =
        if (value == value.toLong().toFloat()) value.toLong().toString() else value.toString()
}

/** Labels an axis with the label at each whole index; other values get no label. */
open class IndexAxisValueFormatter(labels: Collection<String>) : ValueFormatter() {
    constructor(labels: Array<String>) : this(labels.toList())

    var values: List<String> = labels.toList()

    override fun getFormattedValue(value: Float): String {
        val i = Math.round(value)
        return if (i >= 0 && i < values.size && i.toFloat() == value) values[i] else ""
    }
}

fun interface IFillFormatter {
    fun getFillLinePosition(dataSet: ILineDataSet, dataProvider: LineDataProvider): Float
}
