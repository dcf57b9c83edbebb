package me.obteno.io.architecture.todo.staff

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import me.obteno.io.architecture.data.todo.TodoWorkRepetition

internal class TodoStaffResultViewModelSetRepetitionClosure3x1(
    private val repetition: TodoWorkRepetition,
    private val taskResultViewModel: TodoStaffResultViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        coroutineScope.launch(
            block = TodoStaffResultViewModelSetRepetitionClosure3x1x1(repetition, taskResultViewModel)
        )
        coroutineScope.launch {
            // A null taskId skips only the report load; the first launch still runs.
            repetition.taskId?.let { taskId ->
                taskResultViewModel.loadTodoReports(taskId)
            }
        }
    }
}
