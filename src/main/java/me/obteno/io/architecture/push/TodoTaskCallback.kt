/*
 * Resumes a suspended caller from the GetTodoTaskResult use case: success yields the response's
 * result, while a null response and an error both yield null, so the caller cannot tell them
 * apart.
 */
package me.obteno.io.architecture.push

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.todo.TodoTaskResult
import me.obteno.io.architecture.data.todo.usecase.GetTodoTaskResult

class TodoTaskCallback(
    private val continuation: Continuation<TodoTaskResult?>
) : UseCase.UseCaseCallback<GetTodoTaskResult.ResponseValue> {
    override fun onSuccess(response: GetTodoTaskResult.ResponseValue?) {
        continuation.resume(response?.result)
    }

    override fun onError(message: String) = continuation.resume(null)
}
