package me.obteno.io.architecture.data.todo.usecase

import com.google.common.base.Preconditions
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.source.TodoDataSource
import me.obteno.io.architecture.data.source.TodoRepository
import me.obteno.io.shared.todo.TodoWork
import javax.inject.Inject

class GetTodoWork@Inject
constructor(
    repository: TodoRepository
) : UseCase<GetTodoWork.RequestValues,
    GetTodoWork.ResponseValue>() {

    private val repository: TodoRepository

    init {
        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null")
    }

    override fun executeUseCase(values: RequestValues?) {
        values?.let {
            repository.getTodoWorkByUser(values.workId, object : TodoDataSource.LoadTodoWorkCallback {
                override fun onLoaded(todoWork: TodoWork) {
                    val responseValue = ResponseValue(todoWork)
                    useCaseCallback.onSuccess(responseValue)
                }

                // The status string goes through as given, so callers can tell failures apart by
                // its text.
                override fun onError(status: String) {
                    useCaseCallback.onError(status)
                }
            })
        }
    }

    class RequestValues(val workId: String) : UseCase.RequestValues

    class ResponseValue(open val work: TodoWork) : UseCase.ResponseValue

}
