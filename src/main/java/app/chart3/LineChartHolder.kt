package app.chart3

import me.obteno.io.architecture.common.chart.SimpleLineChart

/**
 * Wraps a single SimpleLineChart so it can be passed around as one holder.
 */
class LineChartHolder(
    val lineChart: SimpleLineChart
)
