package me.obteno.io.architecture.todo.leader

import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet

/**
 * X-axis labels of the to-do result charts: the bar at index i is labelled with the i-th bar title
 * of the chart data (date, section, member or workplace); positions between bars get no label.
 */
class SecondLabelFormatter(private val data: Triple<ArrayList<IBarDataSet>, List<String>, List<String>>) : ValueFormatter() {

    override fun getFormattedValue(value: Float): String {
        val index = Math.round(value)
        if (index.toFloat() != value) return ""
        return data.second.getOrNull(index) ?: ""
    }
}
