package me.obteno.io.architecture.leave.domain.usecase

import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.leave.LEAVE_USAGE
import me.obteno.io.architecture.data.source.LeaveDataSource
import me.obteno.io.architecture.data.source.LeaveRepository
import me.obteno.io.net.NET
import javax.inject.Inject

/**
 * Loads one page of the leave usage history (api/v1/leave-usage-list) for a period, narrowed by
 * the leave history filter's parameters.
 */
class GetLeaveUsageList @Inject constructor(private val repository: LeaveRepository) :
    UseCase<GetLeaveUsageList.Params, GetLeaveUsageList.Result>() {

    override fun executeUseCase(requestValues: Params) {
        repository.loadLeaveUsageList(requestValues.toMap(), object : LeaveDataSource.LoadLeaveUsageListCallback {
            override fun onLeaveUsageListLoaded(DSRs: MutableList<Any?>?, totalPage: Int, hasMore: Boolean) {
                @Suppress("UNCHECKED_CAST")
                useCaseCallback.onSuccess(Result(DSRs as List<LEAVE_USAGE?>?, totalPage, hasMore))
            }

            override fun onDataNotAvailable() {
                useCaseCallback.onError("")
            }
        })
    }

    /** [from] and [to] are months (yyyy-MM) of a period of type [period]; [page] counts from 0. */
    class Params(
        val page: Int,
        val period: String,
        val from: String,
        val to: String,
        val filter: Map<*, *>?,
    ) : UseCase.RequestValues {

        fun toMap(): HashMap<Any?, Any?> {
            val map = HashMap<Any?, Any?>()
            filter?.let { map.putAll(it) }
            map[NET.KEY.PAGE] = page
            map["PERIOD"] = period
            map["FROM"] = from
            map["TO"] = to
            return map
        }
    }

    /** [hasNext] is the server's flag for the page as given with the list. */
    class Result(
        val usages: List<LEAVE_USAGE?>?,
        val total: Int,
        val hasNext: Boolean,
    ) : UseCase.ResponseValue
}
