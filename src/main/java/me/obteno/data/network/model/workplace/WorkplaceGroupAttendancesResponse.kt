/*
 * Maps a JSON reply made of a HEADER object and a BODY object onto Kotlin types, using the keys
 * named in Gson's SerializedName annotations. The body carries a total user count, an isLast
 * marker and a list of group users, each with identity, workplace, attendance, quitting, schedule
 * and abnormal fields. Every property is nullable, so a key missing from the JSON reads as null
 * rather than failing. Gson matches fields by the annotation strings, so Kotlin properties can be
 * renamed freely, but the key strings must match the server's JSON exactly.
 */
package me.obteno.data.network.model.workplace

import com.google.gson.annotations.SerializedName

/**
 * Top-level reply where either part may be null, so callers must check both before reading the
 * status or the user list.
 */
data class WorkplaceGroupAttendancesResponse(
    @SerializedName("HEADER")
    val header: Header?,
    @SerializedName("BODY")
    val body: Body?
) {
    /**
     * isLast is a String rather than a Boolean, so callers must compare its text. groupUserList
     * may itself be null and may also hold null entries, so both need checking before use.
     */
    data class Body(
        @SerializedName("TOTAL_USER_CNT")
        val totalUserCount: Int?,
        @SerializedName("IS_LAST")
        val isLast: String?,
        @SerializedName("GROUP_USER_LIST")
        val groupUserList: List<GroupUser?>?
    )

    /**
     * statusCode is kept as a String, so any check against a numeric code must compare text, not
     * numbers.
     */
    data class Header(
        @SerializedName("MSG")
        val message: String?,
        @SerializedName("STATUS_CODE")
        val statusCode: String?
    )

    /**
     * Fields whose names start with "is" arrive as Strings, not Booleans. lateTime and earlyTime
     * are the only Int fields in this type. The ATT_, QUIT_, SCH_ and ABNORMAL_ key prefixes group
     * related fields, so changing one field in a group usually means checking the others.
     */
    data class GroupUser(
        @SerializedName("USER_ID")
        val userId: String?,
        @SerializedName("USER_NAME")
        val userName: String?,
        @SerializedName("LOGIN_EMAIL")
        val loginEmail: String?,
        @SerializedName("USER_REG_IMG")
        val userRegImg: String?,
        @SerializedName("WORKPLACE_ID")
        val workplaceId: String?,
        @SerializedName("WORKPLACE_NAME")
        val workplaceName: String?,
        @SerializedName("GROUP_ID")
        val groupId: String?,
        @SerializedName("GROUP_NAME")
        val groupName: String?,
        @SerializedName("POSITION_ID")
        val positionId: String?,
        @SerializedName("POSITION_NAME")
        val positionName: String?,
        @SerializedName("EMP_ID")
        val empId: String?,
        @SerializedName("PHONE")
        val phone: String?,
        @SerializedName("IS_INSTALLED")
        val isInstalled: String?,
        @SerializedName("IS_RESIGN")
        val isResign: String?,
        @SerializedName("IS_LEADER")
        val isLeader: String?,
        @SerializedName("ROLE_TYPE")
        val roleType: String?,
        @SerializedName("ATTENDANCE_TIME")
        val attendanceTime: String?,
        @SerializedName("QUITTING_TIME")
        val quittingTime: String?,
        @SerializedName("ATT_WORKPLACE_ID")
        val attWorkplaceId: String?,
        @SerializedName("ATT_WORKPLACE_NAME")
        val attWorkplaceName: String?,
        @SerializedName("ATT_IS_USE_FACE_AUTH")
        val attIsUseFaceAuth: String?,
        @SerializedName("ATT_IS_MODIFY")
        val attIsModify: String?,
        @SerializedName("QUIT_WORKPLACE_ID")
        val quitWorkplaceId: String?,
        @SerializedName("QUIT_WORKPLACE_NAME")
        val quitWorkplaceName: String?,
        @SerializedName("QUIT_IS_USE_FACE_AUTH")
        val quitIsUseFaceAuth: String?,
        @SerializedName("QUIT_IS_MODIFY")
        val quitIsModify: String?,
        @SerializedName("QUIT_IS_REQUEST")
        val quitIsRequest: String?,
        @SerializedName("IS_AUTO_CHECKOUT")
        val isAutoCheckout: String?,
        @SerializedName("IS_LATE")
        val isLate: String?,
        @SerializedName("LATE_TIME")
        val lateTime: Int?,
        @SerializedName("LATE_REASON")
        val lateReason: String?,
        @SerializedName("IS_EARLY")
        val isEarly: String?,
        @SerializedName("EARLY_TIME")
        val earlyTime: Int?,
        @SerializedName("EARLY_REASON")
        val earlyReason: String?,
        @SerializedName("STAY_DATA")
        val stayData: String?,
        @SerializedName("STATUS")
        val status: String?,
        @SerializedName("SCH_TYPE")
        val schType: String?,
        @SerializedName("SCH_DATE")
        val schDate: String?,
        @SerializedName("SCH_ATTENDANCE_TIME")
        val schAttendanceTime: String?,
        @SerializedName("SCH_QUITTING_TIME")
        val schQuittingTime: String?,
        @SerializedName("SCH_BREAK_TIME")
        val schBreakTime: String?,
        @SerializedName("SCH_IS_HALF_LEAVE")
        val schIsHalfLeave: String?,
        @SerializedName("SCH_WORKPLACE_ID")
        val schWorkplaceId: String?,
        @SerializedName("SCH_WORKPLACE_NAME")
        val schWorkplaceName: String?,
        @SerializedName("ABNORMAL_NSA")
        val abnormalNsa: String?,
        @SerializedName("ABNORMAL_OWA")
        val abnormalOwa: String?,
        @SerializedName("ABNORMAL_MOD")
        val abnormalMod: String?,
        @SerializedName("ABNORMAL_ACO")
        val abnormalAco: String?,
        @SerializedName("ABNORMAL_TWA")
        val abnormalTwa: String?
    )
}
