package me.obteno.io.architecture.data.todo.usecase

import com.google.common.base.Preconditions
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.source.TodoDataSource
import me.obteno.io.architecture.data.source.TodoRepository
import me.obteno.io.architecture.data.todo.TodoHistory
import javax.inject.Inject

class GetTodoWorkHistories@Inject
constructor(
        repository: TodoRepository
) : UseCase<GetTodoWorkHistories.RequestValues,
        GetTodoWorkHistories.ResponseValue>() {

    private val repository: TodoRepository

    init {
        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null")
    }

    // A null request makes no repository call and fires no callback.
    override fun executeUseCase(values: RequestValues?) {
        values?.let {
            repository.getTodoHistories(values.workId, object : TodoDataSource.LoadTodoHistoriesCallback {
                // An empty history is not delivered as an empty list. It comes as a failure with
                // an empty message, so callers must read onError as possibly meaning there are no
                // histories.
                override fun onEmpty() {
                    useCaseCallback.onError("")
                }

                override fun onLoaded(histories: List<TodoHistory>) {
                    val responseValue = ResponseValue(histories)
                    useCaseCallback.onSuccess(responseValue)
                }

            })
        }

    }

    class RequestValues(val workId: String) : UseCase.RequestValues

    class ResponseValue(val histories: List<TodoHistory>) : UseCase.ResponseValue

}
