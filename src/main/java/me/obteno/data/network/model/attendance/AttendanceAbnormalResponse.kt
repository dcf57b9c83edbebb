/*
 * Gson-mapped data shapes for one user's list of attendance abnormalities. AbnormalList pairs an
 * AttendanceUserResponse.Simple with Abnormal entries. Each Abnormal holds its scheduled punch, an
 * optional actual punch, and optionally a request with its approval or a leader's change given as
 * before and after values. The classes only hold data: Gson fills each field from the JSON key in
 * its SerializedName, with no methods, shared state or call order.
 */
package me.obteno.data.network.model.attendance

import com.google.gson.annotations.SerializedName

/**
 * The outer class has no fields of its own and only groups the nested types.
 */
class AttendanceAbnormalResponse {
    data class AbnormalList(
        @SerializedName("user") val user: AttendanceUserResponse.Simple,
        @SerializedName("list") val list: List<Abnormal>
    )

    /**
     * One abnormal record. lateDuration and earlyDuration are nullable, and schedule is the only
     * nested object that is non-null, so actual, the request details and the leader details may
     * each be missing.
     */
    data class Abnormal(
        @SerializedName("recordId") val recordId: Int,
        @SerializedName("type") val type: String,
        @SerializedName("lateDuration") val lateDuration: Int?,
        @SerializedName("earlyDuration") val earlyDuration: Int?,
        @SerializedName("requestApprovalDetails") val requestApprovalDetails: RequestApprovalDetails?,
        @SerializedName("leaderModificationDetails") val leaderModificationDetails: LeaderModificationDetails?,
        @SerializedName("schedule") val schedule: Schedule,
        @SerializedName("actual") val actual: Actual?,
        @SerializedName("reason") val reason: String?
    )

    /**
     * The recorded punch. Unlike Schedule, its workplace id and code are non-null, and only the
     * name may be missing.
     */
    data class Actual(
        @SerializedName("type") val type: String,
        @SerializedName("time") val time: String,
        @SerializedName("workplaceId") val workplaceId: String,
        @SerializedName("workplaceName") val workplaceName: String?,
        @SerializedName("workplaceCode") val workplaceCode: String
    )

    data class Schedule(
        @SerializedName("type") val type: String,
        @SerializedName("punchInTime") val punchInTime: String?,
        @SerializedName("punchOutTime") val punchOutTime: String?,
        @SerializedName("workplaceId") val workplaceId: String?,
        @SerializedName("workplaceName") val workplaceName: String?,
        @SerializedName("workplaceCode") val workplaceCode: String?
    )

    /**
     * approval is nullable, so a request can arrive with no approval attached.
     */
    data class RequestApprovalDetails(
        @SerializedName("request") val request: Request,
        @SerializedName("approval") val approval: Approval?
    )

    data class Request(
        @SerializedName("type") val type: String,
        @SerializedName("status") val status: String,
        @SerializedName("time") val time: String,
        @SerializedName("reason") val reason: String
    )

    data class Approval(
        @SerializedName("userId") val userId: String,
        @SerializedName("userName") val userName: String,
        @SerializedName("userGroupName") val userGroupName: String,
        @SerializedName("userRegImgPath") val userRegImgPath: String?,
        @SerializedName("userRoleType") val userRoleType: String,
        @SerializedName("time") val time: String,
        @SerializedName("reason") val reason: String?
    )

    /**
     * before and after each hold an AttRecordDetail, so the change reads as one value replaced by
     * the other.
     */
    data class LeaderModificationDetails(
        @SerializedName("type") val type: String,
        @SerializedName("awayType") val awayType: String?,
        @SerializedName("before") val before: AttRecordDetail,
        @SerializedName("after") val after: AttRecordDetail,
        @SerializedName("userId") val userId: String,
        @SerializedName("userName") val userName: String,
        @SerializedName("userGroupName") val userGroupName: String,
        @SerializedName("userRegImgPath") val userRegImgPath: String?,
        @SerializedName("userRoleType") val userRoleType: String,
        @SerializedName("time") val time: String,
        @SerializedName("reason") val reason: String?
    )

    /**
     * Here workplaceName is non-null while the id and code are nullable, the reverse of Actual.
     */
    data class AttRecordDetail(
        @SerializedName("time") val time: String,
        @SerializedName("awayEtcDetailReason") val awayEtcDetailReason: String?,
        @SerializedName("workplaceId") val workplaceId: String?,
        @SerializedName("workplaceName") val workplaceName: String,
        @SerializedName("workplaceCode") val workplaceCode: String?
    )
}
