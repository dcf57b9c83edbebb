/*
 * Fetches a workplace's to-do data for one date by sending a keyed request map to the repository
 * and mapping a successful response to the WorkplaceTodo model.
 */
package me.obteno.domain.usecase.workplace

import app.attendance2.WorkplaceTodo
import app.workplace.mapper2.toWorkplaceTdModel
import javax.inject.Inject
import me.obteno.data.network.repository.WorkplaceRepositoryV2
import app.result.LoadState

class GetWorkplaceTodo @Inject constructor(private val repository: WorkplaceRepositoryV2) {
    // 작업장 할 일 조회 (지정한 날짜 기준)
    suspend fun fetchTodos(workplaceId: String, date:String): LoadState<WorkplaceTodo> {
        // The repository receives the date and the workplace id under these upper-case keys.
        val request = hashMapOf<String, String>(
            "DATE" to date,
            "WORKPLACE_ID" to workplaceId
        )
        return when (val response = repository.getWorkplaceSearchResults(request)) {
            is LoadState.Error ->
                LoadState.Error(
                    statusCode = response.statusCode,
                    errorBody = response.errorBody
                )
            is LoadState.Success ->
                LoadState.Success(
                    data = response.data.toWorkplaceTdModel()
                )
            // Loading passes through as it is, and errors keep their status code and body.
            LoadState.Loading ->
                LoadState.Loading
        }
    }
}
