/*
 * Fetches the answer summary for one component and maps it to the domain AnswerSummary, passing
 * errors through unchanged.
 */
package me.obteno.domain.usecase.todo

import javax.inject.Inject
import quiz.mapping.AnswerSummaryMapper
import me.obteno.data.network.model.todo.RestApiResultTdAnswerByQuestionSummaryResult
import me.obteno.data.network.repository.LookupRemoteDelegate
import me.obteno.domain.usecase.UseCase
import model.AnswerSummary
import app.result.ApiResult

class GetTodoResultQuestionSummary @Inject constructor(
    private val repository: LookupRemoteDelegate
) : UseCase<GetTodoResultQuestionSummary.Request, AnswerSummary>() {

    override suspend fun invoke(request: Request): ApiResult<AnswerSummary> {
        // On success the data is cast to the question-summary result and only its body is mapped.
        return when(val result = repository.getOperatorStatus(request.cpntId)) {
            is ApiResult.Error -> result
            is ApiResult.Success  -> ApiResult.Success(AnswerSummaryMapper().toDomainModel(
                (result.data as RestApiResultTdAnswerByQuestionSummaryResult).body))
        }
    }

    /**
     * cpntId is the only input and is sent as-is to getOperatorStatus.
     */
    class Request(val cpntId: String) : UseCase.RequestValues

}
