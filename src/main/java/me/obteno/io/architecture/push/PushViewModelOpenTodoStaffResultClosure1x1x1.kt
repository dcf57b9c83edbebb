/*
 * Starts two sibling coroutines in the caller's scope for one taskId. One runs
 * PushViewModelOpenTodoStaffResultClosure1x1x1x1 with the shared work reference. The other fetches
 * the user task and stores it in the shared task reference.
 */
package me.obteno.io.architecture.push

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import me.obteno.io.shared.todo.TodoTask
import me.obteno.io.shared.todo.TodoWork

internal class PushViewModelOpenTodoStaffResultClosure1x1x1(
    private val todoWork: AtomicReference<TodoWork?>,
    private val model: PushViewModel,
    private val taskId: String,
    private val todoTask: AtomicReference<TodoTask?>
) : suspend (CoroutineScope) -> Job {

    override suspend fun invoke(scope: CoroutineScope): Job {
        scope.launch(block = PushViewModelOpenTodoStaffResultClosure1x1x1x1(todoWork, model, taskId))
        // Only this second Job is returned, so joining it waits for the task fetch and not for the
        // first launch.
        return scope.launch {
            todoTask.set(model.callFetchTodoUserTask(taskId))
        }
    }
}
