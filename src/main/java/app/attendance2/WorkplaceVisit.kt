/*
 * Holds visit and user counts for a workplace and position over a string date range, plus
 * positions and per-date visit entries.
 */
package app.attendance2

import app.attendance2.WorkplaceVisitChart.PositionVisitChart
import me.obteno.io.shared.position.Position

data class WorkplaceVisit(
    val startDate: String,
    val endDate: String,
    val positionId: String,
    val workplaceId: String,
    val visitCount: Int,
    val userCount: Int,
    val positions: List<Position>,
    val positionVisitChartList: List<PositionVisitChart>
)
