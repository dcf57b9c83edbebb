/*
 * Chooses one of three repository statistics-map queries for a work id, based on the requested
 * statistics type, and relays the outcome through the use case callback. executeUseCase picks the
 * repository method, and every branch hands over the shared callback field. That callback wraps a
 * loaded map in ResponseValue or passes the error status on unchanged. A null request starts no
 * query, and no callback fires.
 */
package me.obteno.io.architecture.data.todo.usecase

import com.google.common.base.Preconditions

import javax.inject.Inject

import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.source.TodoDataSource
import me.obteno.io.architecture.data.source.TodoRepository
import me.obteno.io.architecture.data.todo.TodoStatisticsMap
import me.obteno.io.data.G

/**
 * 성과물 매핑중인 작업장 요청 values
 */
class GetTodoMapWorkplaceStatistics @Inject constructor(repository : TodoRepository) : UseCase<GetTodoMapWorkplaceStatistics.RequestValues, GetTodoMapWorkplaceStatistics.ResponseValue>() {
    private val repository : TodoRepository = Preconditions.checkNotNull(repository, "repository cannot be null")

    override fun executeUseCase(values: RequestValues?) {
        if (values != null) {
            // WORKPLACE is routed to the by-user query, STATE to the plain query and CITY to the
            // by-work query. Any other type fails at once with a message naming the type.
            when (values.type) {
                G.TODO.STATISTICS.WORKPLACE -> {//작업장 통계.
                    repository.getTodoStatisticsMapByUser(values.workId, callback)
                }
                G.TODO.STATISTICS.STATE -> {//물건별 통계.
                    repository.getTodoStatisticsMap(values.workId, callback)
                }
                G.TODO.STATISTICS.CITY -> {//123업무 통계.
                    repository.getTodoStatisticsMapByWork(values.workId, callback)
                }
                else -> {
                    useCaseCallback.onError("unknown type..${values.type.name}")
                }
            }
        }
    }

    class RequestValues(val type : G.TODO.STATISTICS,
                        val workId : String) : UseCase.RequestValues

    class ResponseValue(val statistics : TodoStatisticsMap) : UseCase.ResponseValue

    val callback = object : TodoDataSource.LoadTodoStatisticsMapCallback {
        override fun onLoaded(todoStatisticsMap: TodoStatisticsMap) {
            useCaseCallback.onSuccess(ResponseValue(todoStatisticsMap))
        }

        override fun onError(status: String) {
            useCaseCallback.onError(status)
        }
    }
}
