/*
 * Handles removal of one input widget by passing the current widget list and the target to the
 * view model's remove use case. Each returned action is then assigned to the widget-update state
 * in order. Save availability is recomputed afterwards, and an error that carries a status code
 * reaches mutableThird wrapped in an Event.
 */
package me.obteno.io.architecture.work

import kotlinx.coroutines.CoroutineScope
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.widget.work.create.WorkCreateInputWidget
import me.obteno.io.architecture.work.usecase.RemoveWorkCreateWidgets
import app.result.ApiResult

internal class WorkCreateViewModelOnClickInputRemoveClosure1x1(
    private val viewModel: WorkCreateViewModel,
    private val target: WorkCreateInputWidget
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val currentList = viewModel._widgets.value ?: return
        when (val result = viewModel.removeWorkCreateWidgets(
            RemoveWorkCreateWidgets.RemoveWorkCreateWidgetsInput(
                widgets = currentList,
                target = target
            )
        )) {
            is ApiResult.Success -> {
                viewModel._widgets.value = currentList
                for (action in result.data) {
                    viewModel._widgetUpdate.value = action
                }
                // Only a successful removal recomputes this, after every action has been assigned.
                viewModel.updateSaveEnabled()
            }
            is ApiResult.Error -> result.statusCode?.run {
                viewModel.mutableThird.value = Event(this)
            }
        }
    }
}
