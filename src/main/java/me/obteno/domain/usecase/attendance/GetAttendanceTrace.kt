/*
 * Builds the attendance trace view for one user and date by combining the schedule summary from
 * ScheduleRepository with the trace list from AttendanceRepository. The schedule is fetched and
 * mapped before the trace request, so it is loaded even when the trace call then fails. A
 * repository Error is returned unchanged. A Success counts only when the header status code is
 * "20000"; otherwise it becomes Error("50002"). RequestValues supplies both the schedule lookup
 * arguments and the USER_ID/DATE map sent for traces.
 */
package me.obteno.domain.usecase.attendance

import javax.inject.Inject
import app.mapper3.toAttTraceData
import app.mapper3.toSharedLegacy
import app.mapper3.toUserState
import me.obteno.io.shared.attendance.AttTraceData
import me.obteno.data.network.model.attendance.TraceList
import me.obteno.data.network.repository.AttendanceRepository
import me.obteno.data.network.repository.ScheduleRepository
import me.obteno.domain.usecase.UseCase
import me.obteno.io.shared.attendance.UserState
import me.obteno.io.shared.schedule.ScheduleData
import me.obteno.io.shared.user.UserLegacy
import app.result.ApiResult
import app.schedule.mapping.toScheduleData

/**
 * 考勤痕迹列表
 */
class GetAttendanceTrace @Inject constructor(
    private val attendanceRepository: AttendanceRepository, private val scheduleRepository: ScheduleRepository
) : UseCase<GetAttendanceTrace.RequestValues, GetAttendanceTrace.ResponseValue>() {

    override suspend fun invoke(parameters: RequestValues): ApiResult<ResponseValue> {
        val summary = scheduleRepository.getScheduleSummary(parameters.userId, parameters.date)
        val scheduleData = summary.toScheduleData()
        return when (val result = attendanceRepository.getAttendanceTrace(parameters.toParams())) {
            is ApiResult.Error -> result
            is ApiResult.Success -> {
                val traceList: TraceList = result.data
                // A missing header or body status gives null here, which also falls through to
                // Error("50002").
                if (traceList.header?.statusCode == "20000") {
                    // A missing list yields an empty list, but a null element inside the list
                    // throws at the non-null assertion.
                    val traces = traceList.body?.traceDatas?.map { it!!.toAttTraceData() } ?: emptyList()
                    // A missing lastState falls back to a default UserState().
                    val lastState = traceList.body?.lastState?.let { it.toUserState() } ?: UserState()

                    // 排班数据带上请求日期
                    scheduleData.SCH_DATE = parameters.date

                    /**
                     * 判断是否能修改
                     */
                    val modifyPermit = traceList.body?.MODIFY_PERMIT ?: "0"
                    // Unlike traces, abnormals stays null when absent instead of becoming an empty
                    // list.
                    val abnormals = traceList.body?.abNormals?.map { it!!.toAttTraceData() }
                    val userInfo = traceList.body?.USER_INFO?.let { it.toSharedLegacy() }

                    ApiResult.Success(
                        ResponseValue(
                            traces = traces,
                            userState = lastState,
                            scheduleData = scheduleData,
                            modifyPermit = modifyPermit,
                            abnormals = abnormals,
                            userInfo = userInfo,
                        ),
                    )
                } else ApiResult.Error("50002")
            }
        }
    }

    data class RequestValues(val userId: String, val date: String) : UseCase.RequestValues {

        /**
         * USER_ID and DATE are the keys of the parameter map sent to getAttendanceTrace.
         */
        fun toParams() = hashMapOf("USER_ID" to userId, "DATE" to date)
    }

    data class ResponseValue(
        val traces: List<AttTraceData>,
        val userState: UserState,
        val scheduleData: ScheduleData,
        val modifyPermit: String,
        val abnormals: List<AttTraceData>?,
        val userInfo: UserLegacy?,
    )
}
