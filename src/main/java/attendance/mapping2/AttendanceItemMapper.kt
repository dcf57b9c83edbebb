/*
 * Turns one abnormal-attendance record from the server into the AttendanceRecord2 item the screen
 * shows. The subtype is chosen from AbnormalType.findByTypeName(type). Each branch reads from the
 * record's schedule, actual, leaderModificationDetails or requestApprovalDetails parts and pairs a
 * fixed string resource with the values that subtype needs. The leader-modification and approval
 * branches turn server status names into AttendanceState through the same seven-way table. Only
 * the Late and Early branches reformat times; the other branches pass time strings on as received.
 */
package attendance.mapping2

import app.util.format
import attendance.mapping2.AttendanceRecord2.AutoPunchOut
import attendance.mapping2.AttendanceRecord2.Early
import attendance.mapping2.AttendanceRecord2.Late
import attendance.mapping2.AttendanceRecord2.LeaderModification
import attendance.mapping2.AttendanceRecord2.NoSchedulePunchIn
import attendance.mapping2.AttendanceRecord2.NoShow
import attendance.mapping2.AttendanceRecord2.OtherWorkplacePunchIn
import attendance.mapping2.AttendanceRecord2.RequestApproval
import attendance.mapping2.AttendanceRecord2.ZallaLinPunchInOut
import app.attendance2.WorkplaceUserContent.Abnormal
import me.obteno.core.common.enums.AbnormalType
import me.obteno.core.common.enums.AttendanceModificationRequestStatus
import me.obteno.core.common.enums.AttendanceStatusType
import me.obteno.core.common.enums.AwayType
import me.obteno.core.common.enums.ScheduleType
import me.obteno.core.common.utils.DateTimePrintFormat
import util2.parseDateTime
import me.obteno.io.cps.R

/**
 * 이상 근태 항목을 화면 표시용 항목으로 변환한다. 알 수 없는 유형이면 null.
 */
fun Abnormal.toDisplayItem(): AttendanceRecord2? {
    // A type with no branch below reaches else and returns null, so callers must handle a missing
    // item. This includes whatever findByTypeName gives for an unrecognised name.
    return when (AbnormalType.findByTypeName(type)) {
        AbnormalType.Late -> {
            // When parseDateTime yields null, the safe call and orEmpty give an empty string, so
            // Late always gets non-null text even for an unreadable scheduled time.
            val scheduleStartTime = schedule.punchInTime.parseDateTime()
                ?.format(DateTimePrintFormat.yyyyMMddEEEHHmm).orEmpty()
            val actualTime = actual.time.parseDateTime()
                ?.format(DateTimePrintFormat.yyyyMMddEEEHHmm).orEmpty()
            Late(
                scheduleStartTime,
                actualTime,
                reason,
            )
        }
        AbnormalType.Early -> {
            // Early checks against the scheduled punch-out time rather than punch-in. Otherwise it
            // mirrors the Late branch, including the empty-string fallback.
            val scheduleTime = schedule.punchOutTime.parseDateTime()
                ?.format(DateTimePrintFormat.yyyyMMddEEEHHmm).orEmpty()
            val actualTime = actual.time.parseDateTime()
                ?.format(DateTimePrintFormat.yyyyMMddEEEHHmm).orEmpty()
            Early(
                scheduleTime,
                actualTime,
                reason,
            )
        }

        AbnormalType.NoSchedulePunchIn -> {
            // Here time stays the raw server string. ScheduleType.valueOf needs schedule.type to
            // match a constant name exactly; for an enum, an unmatched name throws
            // IllegalArgumentException instead of reaching the null else branch.
            NoSchedulePunchIn(
                type = R.string.noSchedulePunchInTitle,
                time = actual.time,
                workplaceId = actual.workplaceId,
                workplaceName = actual.workplaceName,
                scheduleType = ScheduleType.valueOf(schedule.type),
                reason = reason,
            )
        }

        AbnormalType.OtherWorkplacePunchIn -> {
            // The workplace fields come from two sources: the scheduled workplace from schedule,
            // and the one actually punched into from actual.
            OtherWorkplacePunchIn(
                type = R.string.otherWorkplacePunchInTitle,
                scheduleWorkplaceId = schedule.workplaceId,
                scheduleWorkplaceCode = schedule.workplaceCode,
                scheduleWorkplaceName = schedule.workplaceName,
                punchInTime = actual.time,
                currentWorkplaceCode = actual.workplaceCode,
                currentAwayType = actual.type,
                currentWorkplaceId = actual.workplaceId,
                reason = reason,
            )
        }

        AbnormalType.LeaderModification -> {
            // Any status outside these seven cases, including an unrecognised name, leaves
            // attendanceStatus null. Example: a type read as MoveDeparture becomes OnTheWay, whose
            // typeName is MOVE_DEPARTURE.
            val status = when (AttendanceStatusType.findByTypeName(leaderModificationDetails.type)) {
                AttendanceStatusType.Working -> AttendanceState.Working
                AttendanceStatusType.MoveDeparture -> AttendanceState.OnTheWay
                AttendanceStatusType.MoveArrival -> AttendanceState.MoveArrival
                AttendanceStatusType.Away -> AttendanceState.AwayStart
                AttendanceStatusType.AwayBackToWork -> AttendanceState.AwayBackToWork
                AttendanceStatusType.BeforePunchIn -> AttendanceState.BeforePunchIn
                AttendanceStatusType.PunchedOut -> AttendanceState.PunchedOut
                else -> null
            }
            // before and after are each optional. Every before field is null when before is
            // missing, while afterTime falls back to an empty string. A missing awayType is passed
            // to AwayType.findByName as an empty string. modificationWorkplaceCode repeats the
            // before workplace code.
            LeaderModification(
                type = R.string.attendanceModificationTitle,
                attendanceStatus = status,
                beforeTime = leaderModificationDetails.before?.time,
                beforeWorkplaceId = leaderModificationDetails.before?.workplaceId,
                beforeWorkplaceName = leaderModificationDetails.before?.workplaceName,
                beforeWorkplaceCode = leaderModificationDetails.before?.workplaceCode,
                beforeZallaLin = leaderModificationDetails.before?.isZallaLin,
                beforeAwayType = AwayType.findByName(leaderModificationDetails.before?.awayType.orEmpty()),
                afterTime = leaderModificationDetails.after?.time.orEmpty(),
                afterWorkplaceId = leaderModificationDetails.after?.workplaceId,
                afterWorkplaceName = leaderModificationDetails.after?.workplaceName,
                afterWorkplaceCode = leaderModificationDetails.after?.workplaceCode,
                afterZallaLin = leaderModificationDetails.after?.isZallaLin,
                afterAwayType = AwayType.findByName(leaderModificationDetails.after?.awayType.orEmpty()),
                modificationUserName = leaderModificationDetails.userName,
                modificationUserRegisterImage = leaderModificationDetails.userRegImgPath,
                modificationUserRole = leaderModificationDetails.userRoleType,
                modificationWorkplaceCode = leaderModificationDetails.before?.workplaceCode,
                modificationReason = leaderModificationDetails.reason,
                modificationTime = leaderModificationDetails.time,
                afterReason = leaderModificationDetails.after?.awayEtcDetailReason,
                beforeReason = leaderModificationDetails.before?.awayEtcDetailReason,
            )
        }

        AbnormalType.RequestApproval -> {
            // This uses the same status table as the leader-modification branch, applied to the
            // request's type; unmatched values give null.
            val status: AttendanceState? =
                when (AttendanceStatusType.findByTypeName(requestApprovalDetails.request.type)) {
                    AttendanceStatusType.Working -> AttendanceState.Working
                    AttendanceStatusType.MoveDeparture -> AttendanceState.OnTheWay
                    AttendanceStatusType.MoveArrival -> AttendanceState.MoveArrival
                    AttendanceStatusType.Away -> AttendanceState.AwayStart
                    AttendanceStatusType.AwayBackToWork -> AttendanceState.AwayBackToWork
                    AttendanceStatusType.BeforePunchIn -> AttendanceState.BeforePunchIn
                    AttendanceStatusType.PunchedOut -> AttendanceState.PunchedOut
                    else -> null
                }
            // Status, time and reason come from the request and approval parts. Workplace and
            // awayType come from actual, and the punch times come unformatted from schedule.
            // punchType has the same exact-name requirement as in NoSchedulePunchIn.
            RequestApproval(
                type = R.string.attendanceModificationTitle,
                attendanceStatus = status,
                modificationStatus = AttendanceModificationRequestStatus.findByTypeName(requestApprovalDetails.request.status),
                processedTime = requestApprovalDetails.approval.processedTime,
                approvalReason = requestApprovalDetails.approval.reason,
                awayEtcDetailReason = requestApprovalDetails.request.reason,
                awayType = actual.type,
                time = requestApprovalDetails.request.time,
                workplaceCode = actual.workplaceCode,
                workplaceId = actual.workplaceId,
                workplaceName = actual.workplaceName,
                isZallaLin = actual.isZallaLin,
                punchInTime = schedule.punchInTime,
                punchOutTime = schedule.punchOutTime,
                punchType = ScheduleType.valueOf(schedule.type)
            )
        }

        AbnormalType.AutoPunchOut -> {
            AutoPunchOut(
                type = R.string.autoPunchOutTitle,
                time = actual.time,
                reason = reason,
            )
        }

        AbnormalType.NoShow -> {
            // NoShow carries no times; its state is fixed rather than read from the record.
            NoShow(
                type = R.string.noShowLabel,
                attendanceStatus = AttendanceState.NoShow,
            )
        }

        AbnormalType.ZallaLinPunchOut -> {
            // ZallaLinPunchOut and ZallaLinPunchIn build the same type and differ only in
            // attendanceStatus: PunchedOut here, Working below. time and punchTime both take
            // actual.time.
            ZallaLinPunchInOut(
                type = R.string.zallaLinPunchTitle,
                attendanceStatus = AttendanceState.PunchedOut,
                time = actual.time,
                punchTime = actual.time,
                workplaceCode = actual.workplaceCode,
                awayType = actual.type,
                workplaceId = actual.workplaceId,
                reason = reason,
            )
        }

        AbnormalType.ZallaLinPunchIn -> {
            ZallaLinPunchInOut(
                type = R.string.zallaLinPunchTitle,
                attendanceStatus = AttendanceState.Working,
                time = actual.time,
                punchTime = actual.time,
                workplaceCode = actual.workplaceCode,
                awayType = actual.type,
                workplaceId = actual.workplaceId,
                reason = reason,
            )
        }

        else -> null
    }
}
