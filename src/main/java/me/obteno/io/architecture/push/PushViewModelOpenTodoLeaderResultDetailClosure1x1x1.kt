/*
 * Runs two fetches for one task id as separate coroutines in the caller's scope, writing each
 * result into an AtomicReference holder the caller owns.
 */
package me.obteno.io.architecture.push

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import me.obteno.io.architecture.data.todo.TodoTaskResult
import me.obteno.io.shared.todo.TodoWork

class PushViewModelOpenTodoLeaderResultDetailClosure1x1x1(
    private val todoWork: AtomicReference<TodoWork?>,
    private val model: PushViewModel,
    private val taskId: String,
    private val todoTaskResult: AtomicReference<TodoTaskResult?>
) : suspend (CoroutineScope) -> Job {

    // loads the leader's work and the task result in parallel
    override suspend fun invoke(scope: CoroutineScope): Job {
        scope.launch { todoWork.set(model.callFetchTodoParent(taskId, 32)) }
        return scope.launch { todoTaskResult.set(model.callFetchTodoTaskResult(taskId)) }
    }
}
