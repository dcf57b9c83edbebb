/*
 * Loads section statistics for a work id, sending attribute and sort options to the repository as
 * a string map. CITY uses the by-user query and STATE the plain query. Both queries share the
 * callback field, which wraps the loaded list in ResponseValue or forwards the error status. Other
 * types and null requests call nothing, so no callback fires for them.
 */
package me.obteno.io.architecture.data.todo.usecase

import com.google.common.base.Preconditions

import java.util.HashMap

import javax.inject.Inject

import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.source.TodoDataSource
import me.obteno.io.architecture.data.source.TodoRepository
import me.obteno.io.architecture.data.todo.TodoSectionStatistics
import me.obteno.io.data.G

class GetTodoSectionStatistics @Inject constructor(repository : TodoRepository) : UseCase<GetTodoSectionStatistics.RequestValues, GetTodoSectionStatistics.ResponseValue>() {
    private val repository : TodoRepository = Preconditions.checkNotNull(repository, "repository cannot be null")

    override fun executeUseCase(values: RequestValues?) {
        values?.apply {
            when (type) {
                G.TODO.STATISTICS.CITY -> {//특정 123내 통계.
                    repository.getTodoSectionStatisticsByUser(values.workId, values.buildParams(), callback)
                }
                G.TODO.STATISTICS.STATE -> {//특정 물건내 통계.
                    repository.getTodoSectionStatistics(values.workId, values.buildParams(), callback)
                }
                else -> {}
            }
        }

    }

    class RequestValues(val type : G.TODO.STATISTICS,
                        val workId : String,
                        private val _attrId : String?,
                        private val _sortType : G.SORT_TYPE) : UseCase.RequestValues {
        /**
         * Always returns a new, non-null map. attrId is left out when it is null, while sortType
         * is always present as the enum constant's name. For example, a null attrId gives a
         * one-entry map holding only sortType.
         */
        fun buildParams() : java.util.HashMap<String, String>? {
            val map = HashMap<String, String>()

            _attrId?.apply {
                map["attrId"] = this
            }

            map["sortType"] = _sortType.name
            return map
        }
    }

    class ResponseValue(val statistics : List<TodoSectionStatistics>) : UseCase.ResponseValue

    /**
     * Created once per instance and reused by every execute call on it.
     */
    val callback = object : TodoDataSource.LoadTodoSectionStatisticsCallback {
        override fun onLoaded(todoSectionStatistics: List<TodoSectionStatistics>) {
            useCaseCallback.onSuccess(ResponseValue(todoSectionStatistics))
        }

        override fun onError(status: String?) {
            useCaseCallback.onError(status)
        }
    }
}
