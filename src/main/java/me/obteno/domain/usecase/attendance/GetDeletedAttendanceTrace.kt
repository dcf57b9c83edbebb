package me.obteno.domain.usecase.attendance

import javax.inject.Inject
import app.mapper3.toAttTraceData
import app.result.ApiResult
import me.obteno.data.network.model.attendance.TraceList
import me.obteno.data.network.repository.AttendanceRepository
import me.obteno.domain.usecase.UseCaseV2
import me.obteno.io.shared.attendance.AttTraceData

/**
 * The traces of one user's day that were deleted, read from the abnormal attendance call of the
 * attendance repository. Its body is a TraceList (the traces under BODY.LIST), and each trace is
 * mapped like the live ones. An error or an empty body gives an empty list.
 */
class GetDeletedAttendanceTrace @Inject constructor(private val attendanceRepository: AttendanceRepository) :
    UseCaseV2<GetDeletedAttendanceTrace.DeletedTraceRequestValues, List<AttTraceData>>() {

    data class DeletedTraceRequestValues(val userId: String, val date: String) : UseCaseV2.RequestValues

    override suspend fun invoke(values: DeletedTraceRequestValues): List<AttTraceData> {
        val result = attendanceRepository.getAbnormalAttendance(values.userId, values.date)
        val body = (result as? ApiResult.Success<*>)?.data ?: return emptyList()
        val traceList = body as TraceList
        return traceList?.body?.traceDatas?.mapNotNull { it?.toAttTraceData() } ?: emptyList()
    }
}
