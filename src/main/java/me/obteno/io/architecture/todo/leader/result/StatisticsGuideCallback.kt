/*
 * Receives the statistics-guide use case result and copies its similarity value into the detail
 * view model's paging state. A null response or an error leaves that state unchanged.
 */
package me.obteno.io.architecture.todo.leader.result

import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.todo.usecase.GetTodoAnswerStatisticsGuide

class StatisticsGuideCallback(
    private val model: TodoResultQuestionDetailViewModel
) : UseCase.UseCaseCallback<GetTodoAnswerStatisticsGuide.ResponseValue> {
    override fun onSuccess(response: GetTodoAnswerStatisticsGuide.ResponseValue?) {
        if (response != null) {
            model.pagingState.value = response.similarity
        }
    }

    override fun onError(message: String) { }

}
