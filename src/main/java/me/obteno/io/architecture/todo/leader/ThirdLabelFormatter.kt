package me.obteno.io.architecture.todo.leader

import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet

/**
 * Y-axis labels of the to-do result charts: a value is labelled with the axis label of the nearest
 * whole value (the chart data's third list holds one label per whole value from 0), followed by
 * suffix ("%" on the rate chart). Values outside the list get no label.
 */
class ThirdLabelFormatter(
    private val data: Triple<ArrayList<IBarDataSet>, List<String>, List<String>>,
    private val suffix: String = "",
) : ValueFormatter() {

    override fun getFormattedValue(value: Float): String {
        val label = data.third.getOrNull(Math.round(value)) ?: return ""
        return label + suffix
    }
}
