/*
 * Calls callFetchTodoParent with code 31 directly in the invoking coroutine, launching nothing,
 * and stores the result in the caller's AtomicReference.
 */
package me.obteno.io.architecture.push

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import me.obteno.io.shared.todo.TodoWork

class PushViewModelOpenTodoStaffResultClosure1x1x1x1(
    private val todoWork: AtomicReference<TodoWork?>,
    private val model: PushViewModel,
    private val taskId: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        todoWork.set(model.callFetchTodoParent(taskId, 31))
    }
}
