/*
 * Holds per-date visit counts for a workplace and position within a date range.
 */
package app.attendance2

data class WorkplaceVisitChart(
    val startDate: String,
    val endDate: String,
    val positionId: String,
    val workplaceId: String,
    val positionVisitChartList: List<PositionVisitChart>
) {
    /**
     * scheduleDate is a string, like the range dates above.
     */
    data class PositionVisitChart(
        val scheduleDate: String,
        val visitCount: Int
    )
}
