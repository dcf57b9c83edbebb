/*
 * Loads the result summary for one component and turns it into view model state: a loading event
 * that carries whether input stays enabled, and two styled label texts for the answered and total
 * counts. A component with no id returns before any call is made, and an error result changes
 * nothing.
 */
package me.obteno.io.architecture.todo.leader.result

import app.text.AppUtils
import kotlinx.coroutines.CoroutineScope
import me.obteno.domain.usecase.todo.GetTodoResultQuestionSummary
import me.obteno.io.architecture.ext.createStyledText
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.shared.todo.TodoComponent
import app.result.ApiResult
import app.resources2.StringIds
import me.obteno.io.cps.R

internal class TodoResultQuestionDetailViewModelLoadTodoResultQuestionSummaryClosure(
    private val component: TodoComponent,
    private val model: TodoResultQuestionDetailViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = model.resultSummaryUseCase(GetTodoResultQuestionSummary.Request(component.cpntId ?: return))
        when (result) {
            is ApiResult.Success -> {
                result.data.let {
                    // Input stays enabled only while some, but not all, questions are answered.
                    // For example, 3 of 10 gives true, while 0 of 10 and 10 of 10 both give false.
                    val inputEnabled = (it.answeredCount > 0 && it.answeredCount != it.totalCount)
                    model.mutableLoading.value = Event(inputEnabled)
                    // When input is enabled, the action and input states keep their previous
                    // values instead of being set to true.
                    if (!inputEnabled) {
                        model.actionVisibleState.value = false
                        model.inputEnabledState.value = false
                    }

                    // The checked count is the number of answers in; with none the label shows "0".
                    val correctCountText = if (it.answeredCount == 0) "0"
                        else AppUtils.formatInt(it.answeredCount)
                    model.emptyState.value = (
                            model.wrappedContext.getString(R.string.checkedCountLabel) + " " + correctCountText
                            ).createStyledText(1, correctCountText)

                    // As with the answered label, the total count is formatted unless it is zero,
                    // then appended after its label and styled.
                    val totalCountText = if (it.totalCount == 0) "0"
                        else AppUtils.formatInt(it.totalCount)
                    model.errorState.value = (
                            model.wrappedContext.getString(R.string.totalCountLabel) + " " + totalCountText
                            ).createStyledText(1, totalCountText)
                }
            }
            is ApiResult.Error -> { }
        }
    }
}
