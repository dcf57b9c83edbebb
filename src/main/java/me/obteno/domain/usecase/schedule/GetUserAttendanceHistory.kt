/*
 * Looks up at most one attendance record for a user on a given DateTime and converts it to
 * AttendanceData.
 */
package me.obteno.domain.usecase.schedule

import app.mapper3.convertAttendanceInfo
import me.obteno.data.network.repository.AttendanceRepository
import me.obteno.domain.usecase.UseCaseV2
import me.obteno.io.shared.attendance.AttendanceData
import org.joda.time.DateTime
import javax.inject.Inject

class GetUserAttendanceHistory @Inject constructor(
    private val repository: AttendanceRepository
) : UseCaseV2<GetUserAttendanceHistory.AttendanceHistoryRequest, AttendanceData?>() {

    override suspend fun invoke(requestValues: AttendanceHistoryRequest): AttendanceData? {
        // When the repository finds no record and returns null, ?.let skips convertAttendanceInfo,
        // so callers must handle a null result for that day.
        return repository.getUserAttendanceHistory(
            userId = requestValues.userId, date = requestValues.schDate
        )?.let { convertAttendanceInfo(it) }
    }

    data class AttendanceHistoryRequest(
        val userId: String, val schDate: DateTime
    ) : UseCaseV2.RequestValues {
        override fun toString(): String = "RequestValues(userId=$userId, schDate=$schDate)"
    }
}
