package app.attendance2

import attendance.tam.model.TamCard
import attendance.tam.model.TamCardStatusSummary

/**
 * A workplace's target cards and the count of cards of each status.
 */
data class WorkplaceTam(
    val totalCount: Int,
    val cards: List<TamCard>,
    val cardStatusSummaries: List<TamCardStatusSummary>
)
