/*
 * Handles an add click: the current widget list goes to the view model's add use case, marked
 * editable when isEtc is true. On success each returned action is assigned to the widget-update
 * state in order, and on error any status code is wrapped in an Event.
 */
package me.obteno.io.architecture.work

import kotlinx.coroutines.CoroutineScope
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.work.usecase.AddWorkCreateWidgets
import app.result.ApiResult

internal class WorkCreateViewModelOnClickAddClosure1x1(
    private val viewModel: WorkCreateViewModel,
    private val isEtc: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A null list ends the call before the use case runs.
        val currentList = viewModel._widgets.value ?: return
        when (val result = viewModel.addWorkCreateWidgets(
            AddWorkCreateWidgets.Input(
                widgets = currentList,
                editable = isEtc
            )
        )) {
            is ApiResult.Success -> {
                viewModel._widgets.value = currentList
                for (action in result.data) {
                    viewModel._widgetUpdate.value = action
                }
            }
            is ApiResult.Error -> result.statusCode?.run {
                viewModel.mutableThird.value = Event(this)
            }
        }
    }
}
