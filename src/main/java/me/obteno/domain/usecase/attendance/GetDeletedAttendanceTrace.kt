package me.obteno.domain.usecase.attendance

import com.google.gson.Gson
import javax.inject.Inject
import app.mapper3.toAttTraceData
import app.result.ApiResult
import me.obteno.data.network.model.attendance.TraceList
import me.obteno.data.network.repository.AttendanceRepository
import me.obteno.domain.usecase.UseCaseV2
import me.obteno.io.shared.attendance.AttTraceData

/**
 * The traces of one user's day that were deleted, read from the abnormal attendance call of the
 * attendance repository. Its body comes untyped and carries the traces as the trace list does
 * (BODY.LIST), so it is read into a TraceList and each trace is mapped like the live ones. An error
 * or an empty body gives an empty list.
 */
class GetDeletedAttendanceTrace @Inject constructor(private val attendanceRepository: AttendanceRepository) :
    UseCaseV2<GetDeletedAttendanceTrace.DeletedTraceRequestValues, List<AttTraceData>>() {

    data class DeletedTraceRequestValues(val userId: String, val date: String) : UseCaseV2.RequestValues

    override suspend fun invoke(values: DeletedTraceRequestValues): List<AttTraceData> {
        val result = attendanceRepository.getAbnormalAttendance(values.userId, values.date)
        val body = (result as? ApiResult.Success<*>)?.data ?: return emptyList()
        val gson = Gson()
        val traceList = gson.fromJson(gson.toJsonTree(body), TraceList::class.java)
        return traceList?.body?.traceDatas?.mapNotNull { it?.toAttTraceData() } ?: emptyList()
    }
}
