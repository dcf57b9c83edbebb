/*
 * Turns axis values into labels, with value 1 naming the first label.
 */
package app.chart2

import com.github.mikephil.charting.formatter.ValueFormatter

class LabelAxisFormatter constructor(private val labels : List<String>) : ValueFormatter() {

    override fun getFormattedValue(value: Float): String {

        val index = value.toInt() - 1
        val size = labels.size

        // Values outside 1..size, such as 0, show the first label.
        return if (index < 0 || size <= index) { labels[0] } else { labels[index] }
    }

}
