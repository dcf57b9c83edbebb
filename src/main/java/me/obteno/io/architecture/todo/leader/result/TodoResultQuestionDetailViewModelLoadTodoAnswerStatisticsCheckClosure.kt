/*
 * A suspend block that asks the view model's use case handler to run the answer-check use case for
 * one component. It ignores the scope it is given, and the result reaches the view model through
 * StatisticsCheckCallback.
 */
package me.obteno.io.architecture.todo.leader.result

import kotlinx.coroutines.CoroutineScope
import me.obteno.io.architecture.data.todo.usecase.GetTodoAnswerStatisticsCheck
import me.obteno.io.shared.todo.TodoComponent

internal class TodoResultQuestionDetailViewModelLoadTodoAnswerStatisticsCheckClosure(
    private val component: TodoComponent,
    private val model: TodoResultQuestionDetailViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val params = GetTodoAnswerStatisticsCheck.RequestValues(component)
        model.useCaseHandler.execute(
            model.answerCheckUseCase, params,
            StatisticsCheckCallback(model)
        )
    }
}
