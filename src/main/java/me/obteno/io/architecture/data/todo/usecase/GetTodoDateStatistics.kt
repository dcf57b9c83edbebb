/*
 * Loads date statistics for one work id and passes the resulting list on through useCaseCallback.
 */
package me.obteno.io.architecture.data.todo.usecase

import com.google.common.base.Preconditions
import javax.inject.Inject
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.source.TodoDataSource
import me.obteno.io.architecture.data.source.TodoRepository
import me.obteno.io.architecture.data.todo.TodoDateStatistics

class GetTodoDateStatistics @Inject
constructor(repository: TodoRepository) : UseCase<GetTodoDateStatistics.RequestValues, GetTodoDateStatistics.ResponseValue>() {

    private val repository: TodoRepository
    val callback: TodoDataSource.LoadTodoDateStatisticsCallback

    init {
        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null")
        // One callback object is built at construction and reused for every execution. It reads
        // useCaseCallback only when the data source answers, so each result goes to whichever
        // caller callback is set at that moment.
        callback = object : TodoDataSource.LoadTodoDateStatisticsCallback {
            override fun onLoaded(todoStatisticsDetail: List<TodoDateStatistics>) {
                val responseValue = ResponseValue(todoStatisticsDetail)
                useCaseCallback.onSuccess(responseValue)
            }

            override fun onError(s: String) {
                useCaseCallback.onError(s)
            }
        }
    }

    override fun executeUseCase(values: RequestValues?) {
        // A null request makes no query and reports nothing.
        values?.let {
            repository.getTodoDateStatistics(it.workId, callback)
        }
    }

    class RequestValues(val workId: String) : UseCase.RequestValues

    class ResponseValue(val statistics: List<TodoDateStatistics>) : UseCase.ResponseValue
}
