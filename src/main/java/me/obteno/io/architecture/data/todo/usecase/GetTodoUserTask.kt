package me.obteno.io.architecture.data.todo.usecase

import com.google.common.base.Preconditions
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.source.TodoDataSource
import me.obteno.io.architecture.data.source.TodoRepository
import me.obteno.io.shared.todo.TodoTask
import javax.inject.Inject

class GetTodoUserTask@Inject
constructor(
        repository: TodoRepository
) : UseCase<GetTodoUserTask.RequestValues,
        GetTodoUserTask.ResponseValue>() {

    private val repository: TodoRepository


    // Guava's checkNotNull throws NullPointerException with this message if a null repository is
    // passed in, for example from Java code.
    init {
        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null")
    }

    override fun executeUseCase(values: RequestValues?) {

        values?.let {
            repository.getTodoTask(values.getTaskId(), object : TodoDataSource.LoadTodoTaskCallback {
                override fun onLoaded(task: TodoTask?) {
                    val responseValue = ResponseValue(task)
                    useCaseCallback.onSuccess(responseValue)
                }

                // Failures reach the caller as onError with an empty message, not the repository's
                // text.
                override fun onError(error: String?) {
                    useCaseCallback.onError("")
                }
            })
        }
    }

    class RequestValues(private val taskId: String) : UseCase.RequestValues {
        fun getTaskId(): String {
            return taskId
        }
    }

    class ResponseValue(val item: TodoTask?) : UseCase.ResponseValue

}
