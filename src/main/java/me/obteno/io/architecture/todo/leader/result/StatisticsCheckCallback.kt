/*
 * Receives the statistics-check use case result and publishes its statistics list to the detail
 * view model's list state. Errors are ignored.
 */
package me.obteno.io.architecture.todo.leader.result

import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.todo.usecase.GetTodoAnswerStatisticsCheck

class StatisticsCheckCallback(
    private val model: TodoResultQuestionDetailViewModel
) : UseCase.UseCaseCallback<GetTodoAnswerStatisticsCheck.ResponseValue> {
    override fun onSuccess(response: GetTodoAnswerStatisticsCheck.ResponseValue?) {
        if (response != null) {
            // An empty list, or a first entry whose total is 0, leaves the previous list state as
            // it was.
            if (response.statistics.isNotEmpty() && response.statistics[0].getTotalCount() > 0) {
                model.listState.value = response.statistics
            }
        }
    }

    override fun onError(message: String) { }
}
