package me.obteno.domain.usecase.workplace

import app.result.LoadState
import app.util.ServerClock
import app.util.format
import javax.inject.Inject
import me.obteno.core.common.utils.DateTimePrintFormat
import me.obteno.data.network.model.workplace.WorkplaceVisitStatusResponse
import me.obteno.data.network.repository.WorkplaceRepositoryV2

/**
 * How many visits and visitors a workplace had over a date range, for the given positions (none:
 * all). Written from its callers, WorkplaceDetailViewModel and GetWorkplaceVisit.
 */
class GetWorkplaceVisitStatus @Inject constructor(private val repository: WorkplaceRepositoryV2) {

    /** Without dates, the thirty days before today up to yesterday, as the detail starts. */
    data class Params(
        val workplaceId: String,
        val startDate: String = ServerClock.now().minusDays(30).format(DateTimePrintFormat.Server_yyyyMMdd),
        val endDate: String = ServerClock.now().minusDays(1).format(DateTimePrintFormat.Server_yyyyMMdd),
        val positionIds: List<String> = emptyList(),
    )

    suspend fun fetchStatus(params: Params): LoadState<WorkplaceVisitStatusResponse> =
        repository.getWorkplaceVisitStatus(visitQuery(params.workplaceId, params.startDate, params.endDate, params.positionIds))
}
