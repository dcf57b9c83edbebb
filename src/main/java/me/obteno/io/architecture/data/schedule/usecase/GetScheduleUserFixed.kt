/*
 * Fetches a user's fixed schedule for one month through the repository and hands the outcome to
 * the base use case's callback. The caller wraps a year-month string in RequestValues, and
 * executeUseCase turns it into a query map. The repository answers through a LoadScheduleUserFixed
 * listener, and its failure and loaded branches map onto useCaseCallback's error and success.
 */
package me.obteno.io.architecture.data.schedule.usecase

import com.google.common.base.Preconditions
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.source.CommonDataSource
import me.obteno.io.architecture.data.source.CommonRepository
import me.obteno.io.shared.schedule.ScheduleData

public class GetScheduleUserFixed(repository: CommonRepository)
    : UseCase<GetScheduleUserFixed.RequestValues, GetScheduleUserFixed.ResponseValue>() {

    private val repository: CommonRepository = Preconditions.checkNotNull(repository, "repository cannot be null")

    /**
     * With null values the map is null, so no request is made and neither callback fires.
     */
    override fun executeUseCase(values: RequestValues?) {
        val parameter: HashMap<String, String>? = values?.toQueryMap()
        parameter?.let {
            repository.getScheduleUserFixed(parameter, object : CommonDataSource.LoadScheduleUserFixed {
                override fun onFailure() {
                    useCaseCallback.onError("")
                }

                // The list and both totals pass into ResponseValue unchanged, and the list may be
                // null.
                override fun onLoaded(list: List<ScheduleData>?, totalFixedWorkingTime: Int, totalSchWorkingTime: Int) {
                    val responseValues = ResponseValue(list, totalFixedWorkingTime, totalSchWorkingTime)
                    useCaseCallback.onSuccess(responseValues)
                }
            })
        }

    }

    public class RequestValues(private val yearMonth: String) : UseCase.RequestValues {
        public fun toQueryMap() : HashMap<String, String> {
            val queryMap: HashMap<String, String> = hashMapOf()
            queryMap["YEAR_MONTH"] = yearMonth
            return queryMap
        }
    }

    public class ResponseValue(val list: List<ScheduleData>?, val totalFixedWorkingTime: Int, val totalSchWorkingTime: Int): UseCase.ResponseValue {

    }
}
