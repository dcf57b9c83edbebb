package me.obteno.io.architecture.leave.domain.usecase

import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.leave.LEAVE
import me.obteno.io.architecture.data.source.LeaveDataSource
import me.obteno.io.architecture.data.source.LeaveRepository
import me.obteno.io.net.NET
import javax.inject.Inject

/**
 * Loads the leave summary of a year (api/v1/user-leave-summary): one entry per leave type with its
 * granted, used, planned and remaining days, for the signed-in user or, when opened by a leader,
 * for the given user.
 */
class GetUserLeaveSummary @Inject constructor(private val repository: LeaveRepository) :
    UseCase<GetUserLeaveSummary.Params, GetUserLeaveSummary.Result>() {

    override fun executeUseCase(requestValues: Params) {
        repository.loadUserLeaveSummary(requestValues.toMap(), object : LeaveDataSource.LoadUserLeaveSummaryCallback {
            override fun onSummaryLoaded(leaveSummary: MutableList<Any?>?) {
                @Suppress("UNCHECKED_CAST")
                useCaseCallback.onSuccess(Result(leaveSummary as List<LEAVE>? ?: emptyList()))
            }

            override fun onDataNotAvailable() {
                useCaseCallback.onError("")
            }
        })
    }

    /** USER_ID goes only with a leader's request; the user's own request leaves it to the session. */
    class Params(
        val year: String,
        val userId: String? = null,
        val fromLeader: Boolean = false,
    ) : UseCase.RequestValues {

        fun toMap(): HashMap<Any?, Any?> {
            val map = HashMap<Any?, Any?>()
            map[NET.KEY.YEAR] = year
            if (fromLeader) map[NET.KEY.USER_ID] = userId
            return map
        }
    }

    class Result(val leaves: List<LEAVE>) : UseCase.ResponseValue
}
