package me.obteno.domain.usecase.workplace

import app.attendance2.WorkplaceVisit
import app.attendance2.WorkplaceVisitChart
import app.result.LoadState
import app.workplace.mapper2.toVisitHistory
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * The detail's visit section: the chart, the visiting positions and the counts of one date range,
 * asked at once and joined into one WorkplaceVisit; an error of any of the three is the result.
 * Written from its caller, WorkplaceDetailViewModel.
 */
class GetWorkplaceVisit @Inject constructor(
    private val getChart: GetWorkplaceVisitChart,
    private val getHistory: GetWorkplaceVisitHistory,
    private val getStatus: GetWorkplaceVisitStatus,
) {
    suspend fun fetchVisitInfo(
        chartParams: GetWorkplaceVisitChart.Params,
        historyParams: GetWorkplaceVisitHistory.Params,
        statusParams: GetWorkplaceVisitStatus.Params,
    ): LoadState<WorkplaceVisit> = coroutineScope {
        val chart = async { getChart.fetchChart(chartParams) }
        val history = async { getHistory.fetchHistory(historyParams) }
        val status = async { getStatus.fetchStatus(statusParams) }
        val c = chart.await()
        val h = history.await()
        val s = status.await()
        when {
            c is LoadState.Error -> LoadState.Error(c.statusCode, c.errorBody)
            h is LoadState.Error -> LoadState.Error(h.statusCode, h.errorBody)
            s is LoadState.Error -> LoadState.Error(s.statusCode, s.errorBody)
            c is LoadState.Success && h is LoadState.Success && s is LoadState.Success -> {
                val body = c.data.body
                LoadState.Success(
                    WorkplaceVisit(
                        startDate = body?.startDate ?: chartParams.startDate,
                        endDate = body?.endDate ?: chartParams.endDate,
                        positionId = body?.positionId ?: chartParams.positionId,
                        workplaceId = body?.workplaceId ?: chartParams.workplaceId,
                        visitCount = s.data.body?.visitCount ?: 0,
                        userCount = s.data.body?.userCount ?: 0,
                        // One position per visiting position, in the order of the history.
                        positions = h.data.toVisitHistory().positions.distinctBy { it.positionId },
                        positionVisitChartList = body?.positionVisitChartList.orEmpty().filterNotNull().map {
                            WorkplaceVisitChart.PositionVisitChart(it.scheduleDate.orEmpty(), it.visitCount ?: 0)
                        },
                    )
                )
            }
            else -> LoadState.Loading
        }
    }
}
