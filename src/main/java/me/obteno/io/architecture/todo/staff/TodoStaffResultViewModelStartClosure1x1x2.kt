/*
 * When invoked, loads the task's work and then its reports, one after the other in the calling
 * coroutine, and skips either step whose id is missing.
 */
package me.obteno.io.architecture.todo.staff

import kotlinx.coroutines.CoroutineScope
import me.obteno.io.shared.todo.TodoTask

internal class TodoStaffResultViewModelStartClosure1x1x2(
    private val task: TodoTask,
    private val viewModel: TodoStaffResultViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        task.tdWorkInfo?.workId?.let { workId ->
            viewModel.loadTodoWork(workId)
        }

        // Reached only after the work call returns, and still runs when the task has no work info.
        task.taskId?.let { taskId ->
            viewModel.loadTodoReports(
                taskId
            )
        }
    }
}
