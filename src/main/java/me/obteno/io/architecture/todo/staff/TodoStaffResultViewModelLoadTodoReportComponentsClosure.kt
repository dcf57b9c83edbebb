/*
 * Suspending function object that, when invoked, fetches the report with the given id through the
 * model's getTodoUserReport use case and hands the response to ReportComponentsCallback.
 */
package me.obteno.io.architecture.todo.staff

import kotlinx.coroutines.CoroutineScope
import me.obteno.io.architecture.data.todo.usecase.GetTodoUserReport

internal class TodoStaffResultViewModelLoadTodoReportComponentsClosure(
    private val reportId: String,
    private val model: TodoStaffResultViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        model.useCaseHandler.execute(
            model.getTodoUserReport,
            GetTodoUserReport.RequestValues(reportId),
            ReportComponentsCallback(model)
        )
    }
}
