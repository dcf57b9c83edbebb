package me.obteno.io.architecture.push

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.todo.usecase.GetTodoWork
import me.obteno.io.shared.todo.TodoWork

/**
 * Resumes the coroutine with the fetched work, or with null on error or an empty response.
 */
class TodoWorkCallback(private val continuation: Continuation<TodoWork?>) :
    UseCase.UseCaseCallback<GetTodoWork.ResponseValue> {
    override fun onSuccess(response: GetTodoWork.ResponseValue?) {
        continuation.resume(response?.work)
    }

    override fun onError(message: String) = continuation.resume(null)
}
