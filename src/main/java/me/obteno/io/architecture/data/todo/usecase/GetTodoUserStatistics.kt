package me.obteno.io.architecture.data.todo.usecase

import com.google.common.base.Preconditions
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.source.TodoDataSource
import me.obteno.io.architecture.data.source.TodoRepository
import me.obteno.io.architecture.data.todo.TodoUserStatistics
import me.obteno.io.data.G
import javax.inject.Inject

class GetTodoUserStatistics @Inject
constructor(repository: TodoRepository) : UseCase<GetTodoUserStatistics.RequestValues,
        GetTodoUserStatistics.ResponseValue>() {

    private val repository: TodoRepository

    // Created once per use case instance and reused by every branch of executeUseCase, so results
    // from any of the four queries take the same route back.
    val callback: TodoDataSource.LoadTodoUserStatisticsCallback = object : TodoDataSource.LoadTodoUserStatisticsCallback {
        override fun onLoaded(todoUserStatistics: List<TodoUserStatistics>) {
            val responseValue = ResponseValue(todoUserStatistics)
            useCaseCallback.onSuccess(responseValue)
        }

        override fun onError(error: String?) {
            useCaseCallback.onError(error)
        }
    }

    init {
        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null")
    }

    override fun executeUseCase(values: RequestValues?) {
        if (values != null) {

            // GROUP, GRADE, USER_ATTR and POSITION map to the filter, date, summary and plain
            // queries. Any other type, or a null request, makes no call and fires no callback.
            when (values.type) {
                G.TODO.STATISTICS.GROUP -> {
                    repository.getTodoUserStatisticsByFilter(
                            values.workId, values.toParams(), callback)
                }

                G.TODO.STATISTICS.GRADE -> {
                    repository.getTodoUserStatisticsByDate(
                            values.workId, values.toParams(), callback)
                }

                G.TODO.STATISTICS.USER_ATTR -> {
                    repository.getTodoUserStatisticsSummary(
                            values.workId, values.toParams(), callback)
                }

                G.TODO.STATISTICS.POSITION -> {
                    repository.getTodoUserStatistics(
                            values.workId, values.toParams(), callback)
                }

                else -> {
                }
            }
        }

    }

    class RequestValues(val type: G.TODO.STATISTICS,
                        val workId: String,
                        private val _attrId: String?,
                        private val _sortType: G.SORT_TYPE) : UseCase.RequestValues {

        /**
         * sortType is always sent as the enum constant's name, and attrId only when it is
         * non-null. Example: attrId "7" with a constant named DESC gives {attrId=7,
         * sortType=DESC}.
         */
        fun toParams(): HashMap<String, String> {
            val params = HashMap<String, String>()
            if (null != _attrId) {
                params.put("attrId", _attrId)
            }
            params.put("sortType", _sortType.name)
            return params
        }

    }

    // The JvmName renames the property getter to statisticsList so it does not clash on the JVM
    // with the explicit getStatistics below.
    class ResponseValue(@get:JvmName("statisticsList") val statistics: List<TodoUserStatistics>) : UseCase.ResponseValue {

        fun getStatistics(): List<out TodoUserStatistics> {
            return statistics
        }
    }
}
