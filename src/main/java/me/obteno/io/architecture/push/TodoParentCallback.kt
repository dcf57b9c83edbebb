package me.obteno.io.architecture.push

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.todo.usecase.GetTodoParent
import me.obteno.io.architecture.data.todo.usecase.GetTodoUserWork
import me.obteno.io.architecture.data.todo.usecase.GetTodoWork
import me.obteno.io.shared.todo.TodoWork

class TodoParentCallback(
    private val code: Int,
    private val continuation: Continuation<TodoWork?>,
    private val model: PushViewModel
) : UseCase.UseCaseCallback<GetTodoParent.ResponseValue> {

    /**
     * A null response resumes the continuation with null.
     */
    override fun onSuccess(response: GetTodoParent.ResponseValue?) {
        // The early return keeps the branches below from running after this resume.
        if (response == null) { continuation.resume(null); return }
        response?.let { responseValue ->
            when(code) {
                // staff result: load the user's work
                31 -> {
                    // A null workId resumes the continuation with null.
                    if (responseValue.workId == null) continuation.resume(null)
                    responseValue.workId?.let { workId ->
                        model.useCaseHandler.execute(
                            model.todoUserWork,
                            GetTodoUserWork.RequestValues(workId),
                            TodoUserWorkCallback(continuation))
                    }
                }
                // leader result detail: load the work
                32 -> {
                    // As with code 31, no workId resumes with null.
                    if (responseValue.workId == null) continuation.resume(null)
                    responseValue.workId?.let { workId ->
                        model.useCaseHandler.execute(
                            model.todoWork,
                            GetTodoWork.RequestValues(workId),
                            TodoWorkCallback(continuation))
                    }
                }
                else -> continuation.resume(null)
            }
        }
    }

    /**
     * The message is dropped, so an error reaches the suspended caller only as a null result.
     */
    override fun onError(message: String) = continuation.resume(null)
}
