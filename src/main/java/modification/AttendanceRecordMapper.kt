/*
 * Converts an attendance modification request into the Success screen state. Request and process
 * times become display strings. The request and process users fall back through orDefault, and the
 * before and after records go through toRecordInfo. Request type and status are carried across by
 * enum constant name.
 */
package modification

import app.attendance.trace2.AttendanceModificationRequest
import app.util.format
import attendance.punch.ProcessInfo
import attendance.punch.orDefault
import attendance.punch.toScheduleInfo
import attendance.punch.toUiState
import me.obteno.core.common.legacy_config.exception.IOCommonException
import me.obteno.core.common.utils.DateTimePrintFormat
import me.obteno.io.feature.approval.attendance.model.ProcessStatus
import me.obteno.io.feature.approval.attendance.screen.modification.model.RequestType
import me.obteno.io.shared.schedule.ScheduleData

fun AttendanceModificationRequest.toModificationSuccess(scheduleData: ScheduleData): ModificationUiState.Success {
    val requestDate = this.requestDt.format(DateTimePrintFormat.yyyyMMddEEEHHmm)
    val requestUser = orDefault(this.user?.toUiState())
    val requestReason = this.reason
    // valueOf matches by name, so a request type with no same-named RequestType constant throws
    // IllegalArgumentException.
    val requestType = RequestType.valueOf(this.requestType.name)
    val beforeRecord = this.beforeRecord?.toRecordInfo()
    val afterRecord = this.afterRecord?.toRecordInfo()
    // afterRecord is nullable in the state, but a null afterRecord or time throws here, so the
    // mapping fails without an after record.
    val scheduleInfo = this.afterRecord?.time?.let {
        scheduleData.toScheduleInfo(it)
    } ?: throw IOCommonException(message = "afterRecord?.time? is null")
    val process = this.process?.let {
        ProcessInfo(
                orDefault(it.user.toUiState()),
                it.time.format(DateTimePrintFormat.yyyyMMddEEEHHmm),
                it.reason
        )
    }
    val status = ProcessStatus.valueOf(this.status.name)

    // The two literals set isAttendanceTraceVisible true and isLoading false; isUserHistoryMode
    // keeps its default.
    return ModificationUiState.Success(
            requestUser,
            requestDate,
            requestReason,
            requestType,
            beforeRecord,
            afterRecord,
            scheduleInfo,
            true,
            false,
            process,
            status
    )
}
