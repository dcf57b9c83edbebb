/*
 * Use case that asks CommonRepository for the steps of one board, identified by frgId, and reports
 * the result through useCaseCallback. The repository answers through LoadBoardStepCallback.
 * Failures and null answers both end in onError, while any non-null list, even an empty one, ends
 * in onSuccess.
 */
package me.obteno.io.architecture.data.board.usecase

import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.common.Step
import me.obteno.io.architecture.data.source.CommonDataSource
import me.obteno.io.architecture.data.source.CommonRepository

class GetBoardSteps (
    private val repository: CommonRepository) : UseCase<GetBoardSteps.RequestValues, GetBoardSteps.ResponseValues>() {

    override fun executeUseCase(requestValues: RequestValues) {
        repository.getBoardSteps(requestValues.frgId, object: CommonDataSource.LoadBoardStepCallback {
            override fun onFailure() {
                // Errors carry an empty message, so callers cannot tell a failure from a null
                // answer by the text.
                useCaseCallback.onError("")
            }

            override fun onLoaded(answer: List<Step>?) {
                if(answer != null) {
                    val steps = answer
                    useCaseCallback.onSuccess(ResponseValues(steps))
                } else {
                    useCaseCallback.onError("")
                }
            }
        })
    }

    data class RequestValues(val frgId: String): UseCase.RequestValues
    data class ResponseValues(val steps: List<Step>): UseCase.ResponseValue
}
