package me.obteno.io.shared.user

import com.google.gson.annotations.SerializedName
import me.obteno.core.common.legacy_config.Attendance
import me.obteno.domain.ext.me.obteno.io.shared.schedule.ScheduleTemplate
import me.obteno.io.shared.grade.Grade
import me.obteno.io.shared.group.Group
import me.obteno.io.shared.invite.UserInvitationStatus
import me.obteno.io.shared.maternity.MaternityInfo
import me.obteno.io.shared.position.Position
import me.obteno.io.shared.schedule.work_policy.WorkPolicy
import me.obteno.io.shared.workplace.Workplace
import java.io.Serializable

/**
 * A member of the client as the screens use it, filled by the mappers from the user DTOs and
 * from the legacy login user. Flags are the server's "1"/"0" strings.
 */
open class User : Serializable {

    @SerializedName("userId")
    var userId: String? = null

    @SerializedName("userName")
    var userName: String? = null

    /**
     * Profile image path.
     */
    @SerializedName("userRegImg")
    var userRegImg: String? = null

    @SerializedName("empId")
    var empId: String? = null

    @SerializedName("phone")
    var phone: String? = null

    @SerializedName("email")
    var email: String? = null

    @SerializedName("groupInfo")
    var groupInfo: Group? = null

    @SerializedName("positionInfo")
    var positionInfo: Position? = null

    @SerializedName("userGradeInfo")
    var userGradeInfo: Grade? = null

    @SerializedName("workplaceInfo")
    var workplaceInfo: Workplace? = null

    @SerializedName("userRoleType")
    var userRoleType: String? = null

    @SerializedName("isLeader")
    var isLeader: String? = null

    @SerializedName("isResign")
    var isResign: String? = null

    @SerializedName("isAuth")
    var isAuth: String? = null

    @SerializedName("isAccountDelete")
    var isAccountDelete: String? = null

    @SerializedName("accountDelDt")
    var accountDelDt: String? = null

    @SerializedName("isPermitApproval")
    var isPermitApproval: Boolean = false

    @SerializedName("hireDate")
    var hireDate: String? = null

    @SerializedName("resignDate")
    var resignDate: String? = null

    @SerializedName("resignReason")
    var resignReason: String? = null

    @SerializedName("userInvitationStatus")
    var userInvitationStatus: UserInvitationStatus? = null

    @SerializedName("isMaternity")
    var isMaternity: Boolean? = null

    @SerializedName("maternityInfo")
    var maternityInfo: MaternityInfo? = null

    @SerializedName("attendanceStatus")
    var attendanceStatus: Attendance.Status? = null

    @SerializedName("attendanceStatusDate")
    var attendanceStatusDate: String? = null

    @SerializedName("schType")
    var schType: String? = null

    @SerializedName("schIsHalfLeave")
    var schIsHalfLeave: String? = null

    @SerializedName("schAttendanceTime")
    var schAttendanceTime: String? = null

    @SerializedName("schQuittingTime")
    var schQuittingTime: String? = null

    @SerializedName("schTemplate")
    var schTemplate: ScheduleTemplate? = null

    @SerializedName("managingWorkplaceNames")
    var managingWorkplaceNames: ArrayList<String>? = null

    @SerializedName("workPolicy")
    var workPolicy: WorkPolicy? = null
}
