/*
 * Wraps the workplace report-list request in a cold Flow. On each collection it fetches once and
 * emits a single LoadState, turning a Success into the total count paired with the mapped status
 * items.
 */
package me.obteno.domain.usecase.workplace

import attendance.tam.model.TamCardStatusSummary
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.workplace.mapper2.toTamStatusItemModel
import me.obteno.data.network.repository.WorkplaceRepositoryV2
import app.result.LoadState

class GetWorkplaceTamStatusSummary @Inject constructor(private val repository: WorkplaceRepositoryV2) {
    // 작업장 TAM 조회 > 카드 상태 요약 Data (전체 수, 상태 목록)
    fun observeStatusSummary(
        mode: String,
        startDate: String,
        endDate: String,
        workplaceId: String
    ): Flow<LoadState<Pair<Int, List<TamCardStatusSummary>>>> = flow {
        val responseResult = repository.getWorkplaceReportList(mode, startDate, endDate, workplaceId)
        val newResult = when (responseResult) {
            is LoadState.Success -> {
                val responseData = responseResult.data
                // A missing total becomes 0 and a missing list becomes an empty list, so a Success
                // never carries null.
                val count = responseData.totalCount ?: 0
                val list = responseData.list?.map {
                    it.toTamStatusItemModel()
                } ?: listOf()
                LoadState.Success(count to list)
            }
            is LoadState.Error -> {
                LoadState.Error(responseResult.statusCode, responseResult.errorBody)
            }
            // Loading and Error keep their content and are re-wrapped for the new data type.
            LoadState.Loading -> LoadState.Loading
        }
        emit(newResult)
    }
}
