/*
 * Wraps a SimpleLineChart in an internal holder whose only content is that chart reference.
 */
package app.chart3

import me.obteno.io.architecture.common.chart.SimpleLineChart

internal class LineChartHolder(
    val lineChart: SimpleLineChart
)
