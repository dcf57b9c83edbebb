package app.assignment

import attendance.mapping2.AttendanceRecord2
import attendance.mapping2.AttendanceState
import attendance.punch.ScheduleInfo
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * One user on a workplace's assigned-user page: who they are, their schedule of the day and their
 * attendance of the day (status, punch times, worked minutes, late / early minutes, the abnormal
 * records and the authentication photos), with the profile fields the legacy profile dialog takes.
 * Written from its callers (AttendanceMapper.toAttendance / toUser, the assigned-user page).
 */
data class AssignedUserUiModel(
    val userId: String,
    val name: String,
    val groupId: String,
    val groupName: String,
    val roleType: String,
    val profileImg: String,
    val scheduleInfo: ScheduleInfo,
    val isManagedGroupUser: Boolean,
    val isAccountDeleted: Boolean,
    val attendanceStatus: AttendanceState?,
    val attendanceTime: String,
    val quittingTime: String,
    val attendanceWorkTime: Int,
    val attendanceIsZallaLin: Boolean,
    val attendanceWorkplaceId: String,
    val attendanceWorkplaceCode: String,
    val lateTime: Int,
    val earlyTime: Int,
    val abnormals: ImmutableList<AttendanceRecord2> = persistentListOf(),
    val abnormalsResArr: ImmutableList<Int> = persistentListOf(),
    val authImageList: ImmutableList<String> = persistentListOf(),
    val additionalUserInfoForLegacy: AdditionalUserInfoForLegacy = AdditionalUserInfoForLegacy(),
) {
    /** The profile fields the legacy User model carries (AttendanceMapper.toUser). */
    data class AdditionalUserInfoForLegacy(
        val email: String = "",
        val empId: String = "",
        val phone: String = "",
        val isResigned: Boolean = false,
        val resignDate: String = "",
        val isAuthenticated: Boolean = false,
        val hireDate: String = "",
        val workplaceId: String = "",
        val workplaceName: String = "",
        val workplaceCode: String = "",
        val isZallaLin: Boolean = false,
        val positionId: String = "",
        val positionName: String = "",
        val gradeId: String = "",
        val gradeName: String = "",
        val gradeIcon: String = "",
        val isMaternity: Boolean = false,
        val isAccountDeleted: Boolean = false,
        val accountDeletedDate: String = "",
    )
}
