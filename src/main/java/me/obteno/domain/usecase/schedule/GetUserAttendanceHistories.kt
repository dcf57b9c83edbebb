package me.obteno.domain.usecase.schedule

import kotlin.collections.z_2
import mapper.convertAttendanceInfo
import me.obteno.data.network.repository.AttendanceRepository
import me.obteno.domain.usecase.UseCaseV2
import me.obteno.io.shared.attendance.AttendanceData
import org.joda.time.DateTime
import javax.inject.Inject

class GetUserAttendanceHistories @Inject constructor(
    private val repository: AttendanceRepository
) : UseCaseV2<GetUserAttendanceHistories.AttendanceHistoriesRequest, List<AttendanceData>>() {

    override suspend fun invoke(requestValues: AttendanceHistoriesRequest): List<AttendanceData> {
        // The repository result passes through z_2.S before mapping; each element is converted to
        // AttendanceData one by one.
        return z_2.S(
            repository.getUserAttendanceHistories(
                userId = requestValues.userId,
                startDate = requestValues.startDate,
                endDate = requestValues.endDate
            )
        ).map { it.convertAttendanceInfo() }
    }

    /**
     * Covers the range from startDate to endDate; which ends the repository includes is decided
     * there.
     */
    data class AttendanceHistoriesRequest(
        val userId: String,
        val startDate: DateTime,
        val endDate: DateTime
    ) : UseCaseV2.RequestValues {
        /**
         * Written out by hand so it keeps the RequestValues prefix rather than the data class
         * name.
         */
        override fun toString(): String =
            "RequestValues(userId=$userId, startDate=$startDate, endDate=$endDate)"
    }
}
