/*
 * Loads a workplace's TAM overview by running the card-list and status-summary requests
 * concurrently in one coroutine scope, then merging them into one LoadState. Only when both
 * succeed is the card list mapped with the summary attached; otherwise an error is passed on with
 * its status code and body.
 */
package me.obteno.domain.usecase.workplace

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import app.workplace.mapper2.toTamCardListModel
import javax.inject.Inject
import me.obteno.data.network.repository.WorkplaceRepositoryV2
import app.result.LoadState

class GetWorkplaceTam @Inject constructor(private val repository: WorkplaceRepositoryV2) {
    // 작업장 TAM 조회 (카드 목록 Data + 카드 상태 요약 Data 를 동시에 요청)
    suspend fun fetchTamOverview(
        appMode: String,
        startDate: String,
        endDate: String,
        workplaceId: String
    ) = coroutineScope {
        // 작업장 카드 목록 Data
        val tamCardDeferred =
            async { repository.getWorkplaceAttendanceList(appMode, startDate, endDate, workplaceId, 0, 4) }
        // 작업장 카드 상태 요약 Data
        val tamCardStatusDeferred =
            async { repository.getWorkplaceReportList(appMode, startDate, endDate, workplaceId) }

        // Both requests are already running, so awaiting them one after the other costs only the
        // slower one's time.
        val tamCardResponse = tamCardDeferred.await()
        val tamCardStatusResponse = tamCardStatusDeferred.await()

        if (tamCardResponse is LoadState.Success &&
            tamCardStatusResponse is LoadState.Success
        ) {
            LoadState.Success(
                tamCardResponse.data.toTamCardListModel(summary = tamCardStatusResponse.data)
            )
        } else if (tamCardResponse is LoadState.Error) {
            // A card-list error wins when both requests failed.
            LoadState.Error(
                statusCode = tamCardResponse.statusCode,
                errorBody = tamCardResponse.errorBody
            )
        } else if (tamCardStatusResponse is LoadState.Error) {
            LoadState.Error(
                statusCode = tamCardStatusResponse.statusCode,
                errorBody = tamCardStatusResponse.errorBody
            )
        } else {
            // Reached when neither result is an Error but they are not both Success, for example
            // when one is Loading.
            LoadState.Error("", null)
        }
    }
}
