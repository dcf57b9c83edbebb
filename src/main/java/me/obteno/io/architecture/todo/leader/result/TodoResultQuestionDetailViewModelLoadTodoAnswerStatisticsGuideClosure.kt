/*
 * A suspend block that asks the view model's use case handler to run the answer-guide use case for
 * one component. It ignores the scope it is given, and the result reaches the view model through
 * StatisticsGuideCallback.
 */
package me.obteno.io.architecture.todo.leader.result

import kotlinx.coroutines.CoroutineScope
import me.obteno.io.architecture.data.todo.usecase.GetTodoAnswerStatisticsGuide
import me.obteno.io.shared.todo.TodoComponent

internal class TodoResultQuestionDetailViewModelLoadTodoAnswerStatisticsGuideClosure(
    private val component: TodoComponent,
    private val model: TodoResultQuestionDetailViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val params = GetTodoAnswerStatisticsGuide.RequestValues(component)
        model.useCaseHandler.execute(
            model.answerGuideUseCase, params,
            StatisticsGuideCallback(model)
        )
    }
}
