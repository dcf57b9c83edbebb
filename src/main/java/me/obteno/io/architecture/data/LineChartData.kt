/*
 * Wraps a list of label/value points for a line chart, with equality and hashing taken from the
 * list.
 */
package me.obteno.io.architecture.data

class LineChartData(val chartData: ArrayList<LineData>) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LineChartData) return false

        // LineData does not override equals, so points are compared by reference.
        if (chartData != other.chartData) return false

        return true
    }

    override fun hashCode(): Int {
        return chartData.hashCode()
    }

    override fun toString(): String {
        return "LineChartData(chartData=$chartData)"
    }

    class LineData(val label: String, val value: Float)
}
