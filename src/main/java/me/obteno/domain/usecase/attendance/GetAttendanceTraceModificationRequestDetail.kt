package me.obteno.domain.usecase.attendance

import app.attendance.trace2.AttendanceModificationRequest
import app.mapper3.convertTraceModificationDetail
import javax.inject.Inject
import me.obteno.data.network.repository.AttendanceRepository
import me.obteno.domain.usecase.UseCaseV2

/**
 * Loads one attendance trace modification request (with its process, once handled) by its id and
 * maps it to the shared request model.
 */
class GetAttendanceTraceModificationRequestDetail @Inject constructor(
    private val attendanceRepository: AttendanceRepository
) : UseCaseV2<GetAttendanceTraceModificationRequestDetail.RequestDetailParams, AttendanceModificationRequest>() {

    override suspend fun invoke(values: RequestDetailParams): AttendanceModificationRequest =
        convertTraceModificationDetail(attendanceRepository.getTraceModificationRequestDetail(values.requestId))

    data class RequestDetailParams(val requestId: Int) : UseCaseV2.RequestValues
}
