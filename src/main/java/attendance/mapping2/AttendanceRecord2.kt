package attendance.mapping2

import me.obteno.core.common.enums.AttendanceModificationRequestStatus
import me.obteno.core.common.enums.AwayType
import me.obteno.core.common.enums.ScheduleType

/**
 * A late or early record: a deviation from the scheduled time, shown with its minutes and the
 * late / early popup rather than as a titled abnormal (AttendanceMapper.extractIds leaves them out).
 */
sealed interface AttendanceDeviation {
    val assignedTime: String
    val actualTime: String
    val reason: String
}

/**
 * One abnormal attendance record of a user's day as the screens show it, built by
 * Abnormal.toDisplayItem (AttendanceItemMapper). titleResId is the record's title; the deviations
 * (late, early) have none. Written from its callers (the mapper, AttendanceMapper,
 * AttendanceLateEarlyPopup), being declared nowhere.
 */
sealed class AttendanceRecord2(val titleResId: Int?) {

    data class Late(
        override val assignedTime: String,
        override val actualTime: String,
        override val reason: String,
    ) : AttendanceRecord2(null), AttendanceDeviation

    data class Early(
        override val assignedTime: String,
        override val actualTime: String,
        override val reason: String,
    ) : AttendanceRecord2(null), AttendanceDeviation

    data class NoSchedulePunchIn(
        val type: Int,
        val time: String,
        val workplaceId: String,
        val workplaceName: String,
        val scheduleType: ScheduleType,
        val reason: String,
    ) : AttendanceRecord2(type)

    data class OtherWorkplacePunchIn(
        val type: Int,
        val scheduleWorkplaceId: String,
        val scheduleWorkplaceCode: String,
        val scheduleWorkplaceName: String,
        val punchInTime: String,
        val currentWorkplaceCode: String,
        val currentAwayType: String,
        val currentWorkplaceId: String,
        val reason: String,
    ) : AttendanceRecord2(type)

    data class LeaderModification(
        val type: Int,
        val attendanceStatus: AttendanceState?,
        val beforeTime: String?,
        val beforeWorkplaceId: String?,
        val beforeWorkplaceName: String?,
        val beforeWorkplaceCode: String?,
        val beforeZallaLin: Boolean?,
        val beforeAwayType: AwayType?,
        val afterTime: String,
        val afterWorkplaceId: String?,
        val afterWorkplaceName: String?,
        val afterWorkplaceCode: String?,
        val afterZallaLin: Boolean?,
        val afterAwayType: AwayType?,
        val modificationUserName: String,
        val modificationUserRegisterImage: String,
        val modificationUserRole: String,
        val modificationWorkplaceCode: String?,
        val modificationReason: String,
        val modificationTime: String,
        val afterReason: String?,
        val beforeReason: String?,
    ) : AttendanceRecord2(type)

    data class RequestApproval(
        val type: Int,
        val attendanceStatus: AttendanceState?,
        val modificationStatus: AttendanceModificationRequestStatus?,
        val processedTime: String,
        val approvalReason: String,
        val awayEtcDetailReason: String,
        val awayType: String,
        val time: String,
        val workplaceCode: String,
        val workplaceId: String,
        val workplaceName: String,
        val isZallaLin: Boolean,
        val punchInTime: String,
        val punchOutTime: String,
        val punchType: ScheduleType,
    ) : AttendanceRecord2(type)

    data class AutoPunchOut(
        val type: Int,
        val time: String,
        val reason: String,
    ) : AttendanceRecord2(type)

    data class NoShow(
        val type: Int,
        val attendanceStatus: AttendanceState,
    ) : AttendanceRecord2(type)

    data class ZallaLinPunchInOut(
        val type: Int,
        val attendanceStatus: AttendanceState,
        val time: String,
        val punchTime: String,
        val workplaceCode: String,
        val awayType: String,
        val workplaceId: String,
        val reason: String,
    ) : AttendanceRecord2(type)
}
