package me.obteno.domain.usecase.attendance

import app.mapper3.toAttTraceData
import app.result.ApiResult
import com.google.gson.Gson
import javax.inject.Inject
import me.obteno.data.network.model.attendance.TraceList
import me.obteno.data.network.repository.AttendanceRepository
import me.obteno.io.shared.attendance.AttTraceData

/**
 * The user's deleted (abnormal) attendance traces of a day, from the abnormal-attendance request;
 * the reply is read as the trace list model, whose body carries them in abNormals. A failed request
 * or a reply without them gives an empty list.
 */
class GetDeletedAttendanceTrace @Inject constructor(
    private val attendanceRepository: AttendanceRepository
) {
    suspend operator fun invoke(parameters: DeletedTraceRequestValues): List<AttTraceData> {
        val result = attendanceRepository.getAbnormalAttendance(parameters.userId, parameters.date)
        if (result !is ApiResult.Success<*>) return emptyList()
        val gson = Gson()
        val traceList = gson.fromJson(gson.toJsonTree(result.data), TraceList::class.java)
        return traceList?.body?.abNormals?.mapNotNull { it?.toAttTraceData() } ?: emptyList()
    }

    data class DeletedTraceRequestValues(val userId: String, val date: String)
}
