/*
 * Derives a list of LEAVE_TYPE values from a user's cached schedules by mapping each one with
 * toLeaveType.
 */
package me.obteno.domain.usecase.schedule

import app.mapper3.toLeaveType
import me.obteno.data.network.repository.ScheduleRepository
import me.obteno.domain.usecase.UseCaseV2
import me.obteno.io.shared.leave.LEAVE_TYPE
import javax.inject.Inject

class GetUserLeaveType @Inject constructor(
    private val repository: ScheduleRepository
) : UseCaseV2<GetUserLeaveType.LeaveTypeRequest, List<LEAVE_TYPE>>() {

    override suspend fun invoke(requestValues: LeaveTypeRequest): List<LEAVE_TYPE> {
        // Only cached data is read: nothing here fetches or refreshes, so the result reflects an
        // earlier fetch, and an empty cached list maps to an empty result.
        return repository.getCachedUserSchedules(userId = requestValues.userId)
            .map { it.toLeaveType() }
    }

    data class LeaveTypeRequest(val userId: String) : UseCaseV2.RequestValues {
        override fun toString(): String = "RequestValues(userId=$userId)"
    }
}
