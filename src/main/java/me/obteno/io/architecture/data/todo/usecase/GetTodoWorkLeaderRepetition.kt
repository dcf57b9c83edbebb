package me.obteno.io.architecture.data.todo.usecase

import com.google.common.base.Preconditions
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.source.TodoDataSource
import me.obteno.io.architecture.data.source.TodoRepository
import me.obteno.io.architecture.data.todo.TodoWorkRepetition
import javax.inject.Inject

class GetTodoWorkLeaderRepetition@Inject
constructor(
        repository: TodoRepository
) : UseCase<GetTodoWorkLeaderRepetition.RequestValues,
        GetTodoWorkLeaderRepetition.ResponseValue>() {

    private val repository: TodoRepository

    init {
        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null")
    }

    // Nothing happens for a null request; otherwise the request's tmplId is the only argument
    // besides the callback.
    override fun executeUseCase(values: RequestValues?) {
        values?.let {
            repository.getTodoWorkRepetitionsByTask(values.getTmplId(), object : TodoDataSource.LoadTodoWorkRepetitionCallback {
                override fun onLoaded(list: List<TodoWorkRepetition>?) {
                    val responseValue = ResponseValue(list)
                    useCaseCallback.onSuccess(responseValue)
                }

                // Errors are reported with an empty message, and the repository's text is dropped.
                override fun onError(error: String?) {
                    useCaseCallback.onError("")
                }
            })
        }
    }

    // tmplId is private and can be read only through getTmplId.
    class RequestValues(private val tmplId: String) : UseCase.RequestValues {
        fun getTmplId(): String {
            return tmplId
        }
    }

    class ResponseValue(val items: List<TodoWorkRepetition>?) : UseCase.ResponseValue

}
