/*
 * Wraps a report id as a suspending function object. When invoked, it runs the deleteTodoReport
 * use case through the model's handler and routes the result to DeleteReportCallback.
 */
package me.obteno.io.architecture.todo.staff

import kotlinx.coroutines.CoroutineScope
import me.obteno.io.architecture.data.todo.usecase.DeleteTodoReport

internal class TodoStaffResultViewModelDeleteReportClosure(
    private val reportId: String,
    private val model: TodoStaffResultViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        model.useCaseHandler.execute(
            model.deleteTodoReport,
            DeleteTodoReport.RequestValues(reportId),
            DeleteReportCallback(model)
        )
    }
}
