package me.obteno.io.architecture.push

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.todo.usecase.GetTodoUserWork
import me.obteno.io.shared.todo.TodoWork

class TodoUserWorkCallback(
    private val continuation: Continuation<TodoWork?>
) : UseCase.UseCaseCallback<GetTodoUserWork.ResponseValue> {
    override fun onSuccess(response: GetTodoUserWork.ResponseValue?) {
        continuation.resume(response?.item)
    }

    /**
     * The error message is discarded; only the null result reaches the caller.
     */
    override fun onError(message: String) = continuation.resume(null)
}
