package me.obteno.io.architecture.push

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.todo.usecase.GetTodoUserTask
import me.obteno.io.shared.todo.TodoTask

class TodoUserTaskCallback(
    private val continuation: Continuation<TodoTask?>
) : UseCase.UseCaseCallback<GetTodoUserTask.ResponseValue> {
    override fun onSuccess(response: GetTodoUserTask.ResponseValue?) {
        continuation.resume(response?.item)
    }

    /**
     * The error message is discarded; only the null result reaches the caller.
     */
    override fun onError(message: String) = continuation.resume(null)
}
