package me.obteno.domain.usecase.workplace

import app.result.LoadState
import app.util.ServerClock
import app.util.format
import javax.inject.Inject
import me.obteno.core.common.utils.DateTimePrintFormat
import me.obteno.data.network.model.workplace.WorkplaceVisitHistoryResponse
import me.obteno.data.network.repository.WorkplaceRepositoryV2

/**
 * Who visited a workplace over a date range, for the given positions (none: all). Written from
 * its callers, WorkplaceDetailViewModel and GetWorkplaceVisit.
 */
class GetWorkplaceVisitHistory @Inject constructor(private val repository: WorkplaceRepositoryV2) {

    /** Without dates, the thirty days before today up to yesterday, as the detail starts. */
    data class Params(
        val workplaceId: String,
        val startDate: String = ServerClock.now().minusDays(30).format(DateTimePrintFormat.Server_yyyyMMdd),
        val endDate: String = ServerClock.now().minusDays(1).format(DateTimePrintFormat.Server_yyyyMMdd),
        val positionIds: List<String> = emptyList(),
    )

    suspend fun fetchHistory(params: Params): LoadState<WorkplaceVisitHistoryResponse> =
        repository.getWorkplaceVisitHistory(params.toQuery())
}

/** The visit queries' common map: the workplace, the range and the positions joined by commas (blank ones left out). */
internal fun visitQuery(workplaceId: String, startDate: String, endDate: String, positionIds: List<String>): Map<String, String> =
    mapOf(
        "WORKPLACE_ID" to workplaceId,
        "START_DATE" to startDate,
        "END_DATE" to endDate,
        "POSITION_ID" to positionIds.filter { it.isNotBlank() }.joinToString(","),
    )

private fun GetWorkplaceVisitHistory.Params.toQuery() = visitQuery(workplaceId, startDate, endDate, positionIds)
