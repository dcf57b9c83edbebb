package app.data.state

/**
 * The schedule-category bar: each category's share, in percent, of all members.
 */
class ChartItem(
    val targetPercent: Float,
    val dayOffPercent: Float,
    val trainingPercent: Float,
    val leavePercent: Float,
    val etcPercent: Float,
    val noSchedulePercent: Float,
)
