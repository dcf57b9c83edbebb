/*
 * Deletes a YNCheckCopyDeleteWidget by sending it, with the current widget list, to the remove use
 * case that also handles input widgets. It then assigns each returned action to the widget-update
 * state and recomputes save availability. Nothing runs when the list is null, and an error
 * carrying a status code is wrapped in an Event for mutableThird.
 */
package me.obteno.io.architecture.work

import kotlinx.coroutines.CoroutineScope
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.widget.common.YNCheckCopyDeleteWidget
import me.obteno.io.architecture.work.usecase.RemoveWorkCreateWidgets
import app.result.ApiResult

internal class WorkCreateViewModelOnDeleteYNCheckClosure1x1(
    private val viewModel: WorkCreateViewModel,
    private val target: YNCheckCopyDeleteWidget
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
                viewModel.updateSaveEnabled()
            }
            is ApiResult.Error -> result.statusCode?.run {
                viewModel.mutableThird.value = Event(this)
            }
        }
    }
}
