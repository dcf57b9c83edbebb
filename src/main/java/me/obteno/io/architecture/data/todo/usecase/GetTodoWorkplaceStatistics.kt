package me.obteno.io.architecture.data.todo.usecase

import javax.inject.Inject

import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.source.TodoDataSource
import me.obteno.io.architecture.data.source.TodoRepository
import me.obteno.io.architecture.data.todo.TodoWorkplaceStatistics
import me.obteno.io.data.G.SORT_TYPE
import me.obteno.io.data.G.TODO.STATISTICS

class GetTodoWorkplaceStatistics @Inject
constructor(private val repository: TodoRepository) : UseCase<GetTodoWorkplaceStatistics.RequestValues, GetTodoWorkplaceStatistics.ResponseValue>() {

    override fun executeUseCase(values: RequestValues?) {
    	if(values != null) when(values.type) {
		    STATISTICS.WORKPLACE_ATTR -> repository.getTodoWorkplaceStatisticsByUser(values.workId, values.toParamMap(), callback)
		    STATISTICS.REGION         -> repository.getTodoWorkplaceStatisticsByDate(values.workId, values.toParamMap(), callback)
		    STATISTICS.RETAILER       -> repository.getTodoWorkplaceStatistics(values.workId, values.toParamMap(), callback)
		    STATISTICS.CHANNEL        -> repository.getTodoWorkplaceStatisticsFiltered(values.workId, values.toParamMap(), callback)
		    else                      -> Unit
	    }
    }

	// Created once per use case instance and reused by every request, so each result goes to
	// whatever useCaseCallback the base class holds when the repository answers.
	val callback = object:TodoDataSource.LoadTodoWorkplaceStatisticsCallback {
		override fun onLoaded(todoWorkplaceStatistics: MutableList<TodoWorkplaceStatistics>) = ResponseValue(todoWorkplaceStatistics).run {
			useCaseCallback.onSuccess(this)
		}

		override fun onError(s: String) = useCaseCallback.onError(s)
	}

	class RequestValues(val type: STATISTICS, val workId: String, private val _attrId: String?, private val _sortType: SORT_TYPE) : UseCase.RequestValues {

		/**
		 * Builds a fresh map on each call. An attrId of "A1" gives {attrId=A1, sortType=<enum
		 * constant name>}, while a null attrId leaves that key out so only sortType is sent.
		 */
		fun toParamMap() : HashMap<String, String> = HashMap<String, String>().also {params ->
			if(_attrId != null) params["attrId"] = _attrId
			params["sortType"] = _sortType.name
		}
    }

	class ResponseValue(val statistics: MutableList<TodoWorkplaceStatistics>) : UseCase.ResponseValue
}
