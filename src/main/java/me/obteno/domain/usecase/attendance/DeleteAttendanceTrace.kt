/*
 * Deletes a user's attendance trace records for one schedule date by passing the user ID, date,
 * reason and record IDs from RequestValues straight to AttendanceRepository.
 */
package me.obteno.domain.usecase.attendance

import javax.inject.Inject
import me.obteno.data.network.repository.AttendanceRepository
import me.obteno.domain.usecase.UseCaseV2

/**
 * 删除指定考勤痕迹记录
 */
class DeleteAttendanceTrace @Inject constructor(private val attendanceRepository: AttendanceRepository) :
    UseCaseV2<DeleteAttendanceTrace.RequestValues, Unit>() {

    data class RequestValues(
        val userId: String, val schDate: String, val reason: String, val recordIds: List<String>
    ) : UseCaseV2.RequestValues

    override suspend fun invoke(params: RequestValues) {
        // The last argument is always false, and any value the repository returns is discarded.
        attendanceRepository.deleteAttendanceTrace(
            params.userId, params.schDate, params.reason, params.recordIds, false
        )
    }
}
