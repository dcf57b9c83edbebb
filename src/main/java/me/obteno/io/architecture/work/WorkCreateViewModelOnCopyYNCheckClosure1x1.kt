/*
 * Copies a YNCheckCopyDeleteWidget through the view model's copy use case, given the current
 * widget list and the target. Returned actions are assigned to the widget-update state one by one.
 * Unlike the removal handlers, this one does not recompute save availability.
 */
package me.obteno.io.architecture.work

import kotlinx.coroutines.CoroutineScope
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.widget.common.YNCheckCopyDeleteWidget
import me.obteno.io.architecture.work.usecase.component.CopyWorkCreateYNCheck
import app.result.ApiResult

internal class WorkCreateViewModelOnCopyYNCheckClosure1x1(
    private val viewModel: WorkCreateViewModel,
    private val target: YNCheckCopyDeleteWidget
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val currentList = viewModel._widgets.value ?: return
        val params = CopyWorkCreateYNCheck.Params(
            widgets = currentList,
            target = target
        )
        when (val result = viewModel.copyWorkCreateYNCheck(params)) {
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
