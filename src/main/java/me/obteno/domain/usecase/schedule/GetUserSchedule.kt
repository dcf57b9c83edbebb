/*
 * Fetches a user's schedule for one DateTime from ScheduleRepository and converts it with
 * toScheduleData.
 */
package me.obteno.domain.usecase.schedule

import app.schedule.mapping.toScheduleData
import me.obteno.data.network.repository.ScheduleRepository
import me.obteno.domain.usecase.UseCaseV2
import me.obteno.io.shared.schedule.ScheduleData
import org.joda.time.DateTime
import javax.inject.Inject

class GetUserSchedule @Inject constructor(
    private val repository: ScheduleRepository
) : UseCaseV2<GetUserSchedule.ScheduleRequest, ScheduleData?>() {

    override suspend fun invoke(requestValues: ScheduleRequest): ScheduleData? {
        // There is no null check before conversion, so any null in the ScheduleData? result comes
        // from toScheduleData itself.
        return repository.getUserSchedule(
            userId = requestValues.userId, schDate = requestValues.schDate
        ).toScheduleData()
    }

    data class ScheduleRequest(
        val userId: String, val schDate: DateTime
    ) : UseCaseV2.RequestValues {
        /**
         * The user ID and DateTime appear in full in this string, for example in logs.
         */
        override fun toString(): String = "RequestValues(userId=$userId, schDate=$schDate)"
    }
}
