/*
 * Models the legacy profile reply, whose BODY bundles the schedule, the temporary and managed
 * workplace lists, and the client and permission settings. Every part is nullable, so a reply that
 * lacks a section leaves that property null. The nested types are Serializable, so the whole
 * object can go through Java serialization.
 */
package me.obteno.data.network.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import me.obteno.data.network.model.legacy.ScheduleData
import me.obteno.data.network.model.legacy.WorkplaceLegacy

/**
 * 레거시 시스템에서 사용되는 사용자 프로필 응답 클래스.
 */
class UserProfileLegacyResponse : BaseHead(), Serializable {
    @SerializedName("BODY")
    var body: BODY? = null

    class BODY : Serializable {
        // 일정(근무정보)
        @SerializedName("SCH_INFO")
        var schInfo
                : ScheduleData? = null

        // 임시 출근지
        @SerializedName("TEMP_WORKPLACE_LIST")
        var tempWorkplaces: List<TEMP_WORKPLACE>? = null

        // 출근지
        @SerializedName("MANAGING_WORKPLACE_LIST")
        var managingWorkplaces: List<WorkplaceLegacy>? = null

        @SerializedName("CLIENT_INFO")
        var clientInfo: ClientInfo? = null

        @SerializedName("PERMISSION_INFO")
        var permissionInfo: PermissionInfo? = null
    }

    /**
     * Both flags arrive as raw strings rather than Booleans, so callers compare text even though
     * the names start with is.
     */
    data class ClientInfo(
        @SerializedName("ATT_TEMP_WORKPLACE_USE")
        var isZallaLinAttendanceEnabled: String?,
        @SerializedName("USER_GRADE_USE")
        var isUseUserGrade: String?
    ) : Serializable

    data class PermissionInfo(
        @SerializedName("TEMP_WORKPLACE_TARGET")
        var isEligibleForZallaLinAttendance: String?
    ) : Serializable
}
