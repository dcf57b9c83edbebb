/*
 * Fetches the history entries of one task through the repository's by-user query and passes them,
 * wrapped in ResponseValue, to the use case callback. A null request does nothing.
 */
package me.obteno.io.architecture.data.todo.usecase

import com.google.common.base.Preconditions

import javax.inject.Inject

import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.source.TodoDataSource
import me.obteno.io.architecture.data.source.TodoRepository
import me.obteno.io.architecture.data.todo.TodoHistory

/**
 * 할일 히스토리
 */
class GetTodoTaskHistories @Inject constructor(repository : TodoRepository) : UseCase<GetTodoTaskHistories.RequestValues, GetTodoTaskHistories.ResponseValue>() {
    private val repository : TodoRepository = Preconditions.checkNotNull(repository, "repository cannot be null")

    override fun executeUseCase(values: RequestValues?) {
        values?.apply {
            repository.getTodoHistoriesByUser(values.taskId, object : TodoDataSource.LoadTodoHistoriesCallback {
                override fun onLoaded(histories: List<TodoHistory>) {
                    useCaseCallback.onSuccess(ResponseValue(histories))
                }

                // The history callback has no error method. An empty result is therefore reported
                // through the error path with an empty message, rather than as a success with an
                // empty list.
                override fun onEmpty() {
                    useCaseCallback.onError("")//no data
                }
            })
        }
    }

    class RequestValues(val taskId : String) : UseCase.RequestValues

    class ResponseValue(val histories : List<TodoHistory>) : UseCase.ResponseValue
}
