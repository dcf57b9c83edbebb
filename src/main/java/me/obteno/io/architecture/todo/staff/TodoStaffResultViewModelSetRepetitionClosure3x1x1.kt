/*
 * Suspending function object that, when invoked, loads the work belonging to the given repetition;
 * a repetition with no workId does nothing.
 */
package me.obteno.io.architecture.todo.staff

import kotlinx.coroutines.CoroutineScope
import me.obteno.io.architecture.data.todo.TodoWorkRepetition

internal class TodoStaffResultViewModelSetRepetitionClosure3x1x1(
    private val repetition: TodoWorkRepetition,
    private val model: TodoStaffResultViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        repetition.workId?.let { workId ->
            model.loadTodoWork(workId)
        }
    }
}
