package app.history.mapping

import app.mapper3.toUserFromDefault
import me.obteno.data.network.model.history.AbnormalAttendanceHistory as AbnormalAttendanceHistoryDto
import me.obteno.data.network.model.history.ChangeHistoryResponse
import me.obteno.data.network.model.history.FeatureHistory as FeatureHistoryDto
import me.obteno.io.shared.attendance.AbnormalAttendance
import me.obteno.io.shared.attendance.AbnormalAttendanceHistory
import me.obteno.io.shared.history.ChangeHistory
import me.obteno.io.shared.history.FeatureHistory
import me.obteno.io.shared.history.FeatureType
import org.joda.time.DateTime
import util2.parseDateTime

fun ChangeHistoryResponse.ChangeHistory.toChangeHistory(): ChangeHistory = ChangeHistory(
    historyType = historyType.toHistoryType(),
    processor = processor?.toUserFromDefault(),
    attHistoryDetail = attHistoryDetail?.toAttendanceRecord(),
    schHistoryDetail = schHistoryDetail?.toSchedule(),
    requestedDateTime = requestedDateTime?.parseDateTime(),
    requestedReason = requestedReason,
    processedAt = processedAt.parseDateTime() ?: DateTime(),
)

/**
 * A feature type the app does not know is taken as schedule, whose detail also covers the other
 * kinds of change.
 */
fun ChangeHistoryResponse.HistoryType.toHistoryType(): ChangeHistory.HistoryType = ChangeHistory.HistoryType(
    featureType = FeatureType.entries.firstOrNull { it.name == featureType } ?: FeatureType.SCHEDULE,
    changeType = changeType,
    label = changeTypeName,
)

fun FeatureHistoryDto.AttendanceRecord.toAttendanceRecord(): FeatureHistory.AttendanceRecord =
    FeatureHistory.AttendanceRecord(
        beforePunchInOutTime = beforePunchInOutTime,
        changedPunchInOutTime = changedPunchInOutTime,
        beforeWorkplaceName = beforeWorkplaceName,
        beforeWorkplaceCode = beforeWorkplaceCode,
        beforeZallaLinName = beforeZallaLinName,
        changedWorkplaceName = changedWorkplaceName,
        changedWorkplaceCode = changedWorkplaceCode,
        changedZallaLinName = changedZallaLinName,
        modifiedReason = modifiedReason,
        abnormalAttendance = abnormalAttendance.toAbnormalAttendance(),
    )

fun FeatureHistoryDto.Schedule.toSchedule(): FeatureHistory.Schedule = FeatureHistory.Schedule(
    schType = schType,
    schTypeName = schTypeName,
    tmplName = tmplName,
    tmplColor = tmplColor,
    schHalfLeaveType = schHalfLeaveType,
    halfLeaveTypeNames = halfLeaveTypeNames,
    attendanceTime = attendanceTime,
    quittingTime = quittingTime,
    breakingTime = breakingTime,
    workplaceName = workplaceName,
    workplaceCode = workplaceCode,
    remark = remark,
)

fun ChangeHistoryResponse.AbnormalAttendance.toAbnormalAttendance(): AbnormalAttendance = AbnormalAttendance(
    late = late.toDefault(),
    early = early.toDefault(),
    noSchedulePunchIn = noSchedulePunchIn.toWithOutTime(),
    otherWorkplacePunchIn = otherWorkplacePunchIn.toWithOutTime(),
    autoPunchOut = autoPunchOut.toWithOutTime(),
    modified = modified.toWithOutTime(),
    zallaLinPunchInOut = zallaLinPunchInOut.toWithOutTime(),
)

private fun AbnormalAttendanceHistoryDto.Default.toDefault() =
    AbnormalAttendanceHistory.Default(isAbnormalAttendance, minutes, reason)

private fun AbnormalAttendanceHistoryDto.WithOutTime.toWithOutTime() =
    AbnormalAttendanceHistory.WithOutTime(isAbnormalAttendance, reason)
