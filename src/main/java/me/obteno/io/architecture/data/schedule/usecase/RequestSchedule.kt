/*
 * Submits a set of edited schedules, with an optional memo, and reports back only success or an
 * error status. RequestValues serializes the schedules into a form field, and executeUseCase sends
 * the map through requestSchedule. The callback's outcome is forwarded to useCaseCallback, with an
 * empty ResponseValue on success.
 */
package me.obteno.io.architecture.data.schedule.usecase

import com.google.common.base.Preconditions
import com.google.gson.Gson
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.source.CommonDataSource
import me.obteno.io.architecture.data.source.CommonRepository
import me.obteno.io.shared.schedule.ScheduleData

public class RequestSchedule(repository: CommonRepository)
    : UseCase<RequestSchedule.RequestValues, RequestSchedule.ResponseValue>() {

    private val repository: CommonRepository = Preconditions.checkNotNull(repository, "repository cannot be null")

    /**
     * Null values means no map, so nothing is sent and no callback fires.
     */
    override fun executeUseCase(values: RequestValues?) {
        val parameter: HashMap<String, String>? = values?.toQueryMap()
        parameter?.let {
            repository.requestSchedule(parameter, object : CommonDataSource.RequestCallback {
                override fun onError(status: String) {
                    useCaseCallback.onError(status)
                }

                override fun onSuccess() {
                    val request = ResponseValue()
                    useCaseCallback.onSuccess(request)
                }
            })
        }
    }

    public class RequestValues(private val afterSchedules: ArrayList<ScheduleData>, private val memo: String?) : UseCase.RequestValues {
        public fun toQueryMap() : HashMap<String, String> {
            val queryMap: HashMap<String, String> = HashMap()
            val json = Gson().toJson(afterSchedules)
            if(json != null && json.isNotEmpty()){
                // Gson renders the list as a JSON array, so two schedules become {"LIST" :
                // [{...},{...}]}. An empty list still gives [], so the key is still sent.
                queryMap["SCH_LIST"] = "{\"LIST\" : $json}"
            }

            // A null memo leaves REQUEST_MEMO out of the map entirely.
            memo?.let { queryMap.put("REQUEST_MEMO", memo)}
            return queryMap
        }
    }

    public class ResponseValue : UseCase.ResponseValue {

    }
}
