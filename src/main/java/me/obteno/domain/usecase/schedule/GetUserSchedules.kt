/*
 * Fetches a user's schedules between two dates from the repository and maps each one to
 * ScheduleData, keeping the order received.
 */
package me.obteno.domain.usecase.schedule

import app.schedule.mapping.toScheduleData
import me.obteno.data.network.repository.ScheduleRepository
import me.obteno.domain.usecase.UseCaseV2
import me.obteno.io.shared.schedule.ScheduleData
import org.joda.time.DateTime
import javax.inject.Inject

class GetUserSchedules @Inject constructor(
    private val repository: ScheduleRepository,
) : UseCaseV2<GetUserSchedules.SchedulesRequestValues, List<ScheduleData>>() {
    override suspend fun invoke(requestValues: SchedulesRequestValues): List<ScheduleData> {
        // Both dates go to the repository as DateTime objects, not as formatted strings as in the
        // change history use case. Whether startDate comes before endDate is not checked here.
        val schedules = repository.getUserSchedules(
            requestValues.userId, requestValues.startDate, requestValues.endDate
        )
        return schedules.map {
            it.toScheduleData()
        }
    }

    data class SchedulesRequestValues(
        val userId: String,
        val startDate: DateTime,
        val endDate: DateTime,
    ) : UseCaseV2.RequestValues {
        /**
         * Lists all three fields under the label RequestValues rather than the class name.
         */
        override fun toString(): String =
            "RequestValues(userId=$userId, startDate=$startDate, endDate=$endDate)"
    }
}
