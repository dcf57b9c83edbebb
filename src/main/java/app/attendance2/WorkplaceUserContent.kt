/*
 * Holds one workplace user's attendance view for a day: the user's profile, the day's schedule,
 * punch records with abnormal flags, and leave approvals. Only AttendanceRecords has logic. It
 * takes the first ATT_PUNCH_IN and the last ATT_PUNCH_OUT from records and turns their times into
 * display strings, workplace details and image paths. It also reads late and early durations from
 * abnormals. Each of its getters returns an empty string, false, zero or an empty list when no
 * matching record exists, so callers get no nulls.
 */
package app.attendance2

import app.util.format
import me.obteno.core.common.legacy_config.Schedule.HalfLeaveType
import me.obteno.core.common.legacy_config.Schedule.SchType
import me.obteno.core.common.utils.DateTimePrintFormat
import util2.parseDateTime

data class WorkplaceUserContent(
    val user: User,
    val isManagedGroupUser: Boolean,
    val schedule: Schedule,
    val attendanceRecords: AttendanceRecords,
    val leaveApprovalList: List<LeaveApproval>,
) {
    /**
     * Nothing here sorts records or abnormals, so "first" and "last" mean first and last in the
     * order the lists were supplied.
     */
    data class AttendanceRecords(
        val records: List<Record>,
        val abnormals: List<Abnormal>,
    ) {
        /**
         * Returns "" when there is no punch-in record or when parseDateTime gives null for its
         * time.
         */
        fun getPunchInTime(): String {
            val punchInTime = records.firstOrNull {
                it.type == "ATT_PUNCH_IN"
            }?.time
            return punchInTime?.let { it.parseDateTime() }?.format(DateTimePrintFormat.HHmm) ?: ""
        }

        /**
         * lastOrNull is used so that, with several punch-outs, the latest one listed wins,
         * mirroring the first-listed punch-in.
         */
        fun getPunchOutTime(): String {
            val punchOutTime = records.lastOrNull {
                it.type == "ATT_PUNCH_OUT"
            }?.time
            return punchOutTime?.let { it.parseDateTime() }?.format(DateTimePrintFormat.HHmm) ?: ""
        }

        // Punch-out time, with the date added when punch-in is after it or both are the same
        fun getDisplayTime(): String {
            // Each getter call scans records again, and getPunchInTime runs up to three times
            // here. If punch-in and punch-out both show as 09:00, the strings match and the else
            // branch shows the date. Two blank strings also count as equal and go there.
            return if (getPunchInTime().isBlank() ||
                getPunchOutTime().isBlank() ||
                getPunchInTime() != getPunchOutTime()
            ) {
                // These parse the HHmm display strings again rather than the raw record times, so
                // the comparison uses only hour and minute as parseDateTime reads them.
                val punchIn = getPunchInTime().parseDateTime()
                val punchOut = getPunchOutTime().parseDateTime()
                if (punchIn?.isAfter(punchOut) == true) {
                    // The month-day format is built from the raw punch-out record time, because
                    // the HHmm string has already lost the date.
                    records.lastOrNull { it.type == "ATT_PUNCH_OUT" }?.time?.parseDateTime()?.format(DateTimePrintFormat.MMddHHmm) ?: ""
                } else {
                    getPunchOutTime().parseDateTime()?.format(DateTimePrintFormat.HHmm) ?: ""
                }
            } else {
                records.lastOrNull { it.type == "ATT_PUNCH_OUT" }?.time?.parseDateTime()?.format(DateTimePrintFormat.MMddHHmm) ?: ""
            }
        }

        /**
         * Workplace.name is nullable, so a missing punch-in and a punch-in with no name both give
         * "".
         */
        fun getPunchInWorkplaceName(): String {
            return records.firstOrNull {
                it.type == "ATT_PUNCH_IN"
            }?.workplace?.name ?: ""
        }

        /**
         * Workplace.id is non-null, so "" here means that no punch-in record exists.
         */
        fun getPunchInWorkplaceId(): String {
            return records.firstOrNull {
                it.type == "ATT_PUNCH_IN"
            }?.workplace?.id ?: ""
        }

        fun getPunchInWorkplaceCode(): String {
            return records.firstOrNull {
                it.type == "ATT_PUNCH_IN"
            }?.workplace?.code ?: ""
        }

        /**
         * Workplace.isZallaLin is a nullable Boolean, so a null value is reported as false, the
         * same as a missing punch-in.
         */
        fun isPunchInZallaLin(): Boolean {
            return records.firstOrNull {
                it.type == "ATT_PUNCH_IN"
            }?.workplace?.isZallaLin ?: false
        }

        /**
         * Only the first LATE abnormal counts, and only its lateDuration is read. Any later LATE
         * entries are ignored.
         */
        fun getLateDuration(): Int {
            val lateType = "LATE"
            val abnormal = abnormals.firstOrNull { it.type == lateType }
            return if (abnormal != null) {
                abnormal.lateDuration
            } else {
                0
            }
        }

        /**
         * This mirrors getLateDuration: it reads earlyDuration from the first EARLY abnormal and
         * returns 0 when there is none.
         */
        fun getEarlyDuration(): Int {
            val earlyType = "EARLY"
            val abnormal = abnormals.firstOrNull { it.type == earlyType }
            return if (abnormal != null) {
                abnormal.earlyDuration
            } else {
                0
            }
        }

        /**
         * The result has zero to two paths, with the punch-in's path first. A punch whose
         * authImagePath is null is dropped, so a single entry does not tell you which punch it
         * came from.
         */
        fun getPunchTimes(): List<String> {
            val punchIn = records.firstOrNull { it.type == "ATT_PUNCH_IN" }
            val punchOut = records.lastOrNull { it.type == "ATT_PUNCH_OUT" }
            return if (punchIn != null || punchOut != null) {
                listOf(punchIn, punchOut).mapNotNull { it?.authImagePath }
            } else {
                emptyList()
            }
        }
    }

    data class LeaveApproval(
        val id: String,
        val leaveType: LeaveType,
        val approvalProgress: String,
        val approvalStep: Int,
        val requester: String,
        val isAttach: Boolean,
        val requestMemo: String?,
        val canceler: String,
        val cancelReason: String,
        val requestedDt: String,
        val modifiedDt: String,
        val canceledDt: String
    )

    data class LeaveType(
        val id: String,
        val name: String,
        val code: String,
        val idx: Int,
        val color: String
    )

    /**
     * The name, code and isZallaLin fields are nullable. The punch-in getters above replace null
     * with "" or false.
     */
    data class Workplace(
        val id: String,
        val name: String?,
        val code: String?,
        val isZallaLin: Boolean?
    )

    /**
     * Template, dayOffType, leaveType and workplace are required. The times, type, halfLeaveType
     * and memo may be null.
     */
    data class Schedule(
        val date: String,
        val type: SchType?,
        val attendanceTime: String?,
        val quittingTime: String?,
        val breakTime: String?,
        val template: Template,
        val dayOffType: DayOffType,
        val leaveType: LeaveType,
        val halfLeaveType: HalfLeaveType?,
        val workplace: Workplace,
        val memo: String?,
    ) {
        data class Template(
            val name: String?,
            val color: String?
        )

        data class DayOffType(
            val id: String,
            val name: String
        )
    }

    data class User(
        val clientId: String,
        val id: String,
        val name: String,
        val email: String,
        val empId: String,
        val phone: String,
        val profileImagePath: String,
        val roleType: String,
        val workplace: Workplace,
        val group: Group,
        val position: Position,
        val grade: Grade,
        val isResign: Boolean,
        val resignDate: String,
        val isAuth: Boolean,
        val hireDate: String,
        val isAccountDelete: Boolean,
        val accountDeleteDt: String,
        val isMaternity: Boolean
    ) {
        data class Grade(
            val id: String,
            val name: String,
            val iconImagePath: String,
        )

        data class Group(
            val id: String,
            val name: String,
            val parentId: String
        )

        data class Position(
            val id: String,
            val name: String
        )
    }

    /**
     * The getters above compare type against "ATT_PUNCH_IN" and "ATT_PUNCH_OUT" exactly, and they
     * read time through parseDateTime.
     */
    data class Record(
        val checkId: String,
        val type: String,
        val time: String,
        val workplace: Workplace,
        val authImagePath: String?,
        val awayType: String,
        val awayEtcReason: String,
        val duration: Int
    )

    /**
     * The getters compare type against "LATE" and "EARLY". Both duration fields exist on every
     * entry, but only the one matching the type is read.
     */
    data class Abnormal(
        val recordId: Int,
        val type: String,
        val lateDuration: Int,
        val earlyDuration: Int,
        val requestApprovalDetails: RequestApprovalDetails,
        val leaderModificationDetails: LeaderModificationDetails,
        val schedule: AbnormalTypeSchedule,
        val actual: Actual,
        val reason: String
    ) {
        data class AbnormalTypeSchedule(
            val type: String,
            val punchInTime: String,
            val punchOutTime: String,
            val workplaceId: String,
            val workplaceName: String,
            val workplaceCode: String
        )
    }

    data class Actual(
        val type: String,
        val time: String,
        val workplaceId: String,
        val workplaceName: String,
        val workplaceCode: String,
        val isZallaLin: Boolean
    )

    data class RequestApprovalDetails(
        val request: Request,
        val approval: Approval
    )

    data class Request(
        val type: String,
        val status: String,
        val time: String,
        val reason: String
    )

    data class Approval(
        val userId: String,
        val userName: String,
        val userGroupName: String,
        val userRegImgPath: String,
        val userRoleType: String,
        val time: String,
        val reason: String,
        val processedTime: String
    )

    /**
     * Before and after are nullable, so either side of a leader's change can be missing.
     */
    data class LeaderModificationDetails(
        val type: String,
        val before: AttRecordDetail?,
        val after: AttRecordDetail?,
        val userId: String,
        val userName: String,
        val userGroupName: String,
        val userRegImgPath: String,
        val userRoleType: String,
        val time: String,
        val reason: String
    )

    data class AttRecordDetail(
        val time: String,
        val awayType: String,
        val awayEtcDetailReason: String,
        val workplaceId: String,
        val workplaceName: String,
        val workplaceCode: String,
        val isZallaLin: Boolean
    )
}
