package me.obteno.domain.usecase.workplace

import app.result.LoadState
import app.util.ServerClock
import app.util.format
import javax.inject.Inject
import me.obteno.core.common.utils.DateTimePrintFormat
import me.obteno.data.network.model.workplace.WorkVisitChartResponse
import me.obteno.data.network.repository.WorkplaceRepositoryV2

/**
 * The daily visit counts of a workplace over a date range, for one position or all (a blank
 * position). Written from its callers, WorkplaceDetailViewModel and GetWorkplaceVisit.
 */
class GetWorkplaceVisitChart @Inject constructor(private val repository: WorkplaceRepositoryV2) {

    /** Without dates, the thirty days before today up to yesterday, as the detail starts. */
    data class Params(
        val workplaceId: String,
        val positionId: String = "",
        val startDate: String = ServerClock.now().minusDays(30).format(DateTimePrintFormat.Server_yyyyMMdd),
        val endDate: String = ServerClock.now().minusDays(1).format(DateTimePrintFormat.Server_yyyyMMdd),
    )

    suspend fun fetchChart(params: Params): LoadState<WorkVisitChartResponse> =
        repository.getWorkplaceVisitChart(
            mapOf(
                "WORKPLACE_ID" to params.workplaceId,
                "POSITION_ID" to params.positionId,
                "START_DATE" to params.startDate,
                "END_DATE" to params.endDate,
            )
        )
}
