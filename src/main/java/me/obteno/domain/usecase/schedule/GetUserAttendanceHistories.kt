/*
 * Loads a user's attendance records between a start and an end date from AttendanceRepository. It
 * returns them as AttendanceData in the repository's order. The DateTime bounds are passed through
 * unchanged, so whether they are inclusive, and how a start after the end is handled, is decided
 * by the repository.
 */
package me.obteno.domain.usecase.schedule

import app.mapper3.convertAttendanceInfo
import me.obteno.data.network.repository.AttendanceRepository
import me.obteno.domain.usecase.UseCaseV2
import me.obteno.io.shared.attendance.AttendanceData
import org.joda.time.DateTime
import javax.inject.Inject

class GetUserAttendanceHistories @Inject constructor(
    private val repository: AttendanceRepository
) : UseCaseV2<GetUserAttendanceHistories.AttendanceHistoriesRequest, List<AttendanceData>>() {

    override suspend fun invoke(requestValues: AttendanceHistoriesRequest): List<AttendanceData> {
        // Each element of the repository result is converted to AttendanceData one by one.
        return repository.getUserAttendanceHistories(
            userId = requestValues.userId,
            startDate = requestValues.startDate,
            endDate = requestValues.endDate
        ).map { convertAttendanceInfo(it) }
    }

    data class AttendanceHistoriesRequest(
        val userId: String,
        val startDate: DateTime,
        val endDate: DateTime
    ) : UseCaseV2.RequestValues {
        /**
         * toString labels the output RequestValues rather than the class name, with the user and
         * both bounds.
         */
        override fun toString(): String =
            "RequestValues(userId=$userId, startDate=$startDate, endDate=$endDate)"
    }
}
