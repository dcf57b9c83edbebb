/*
 * Describes one attendance record as Gson reads it from JSON, adding record identifiers,
 * abnormal-status strings, timing counts, flags, modification and approval details, workplace
 * coordinates and away details to what AttData already holds. Each property is bound to an
 * upper-case JSON key through @SerializedName, and those also marked @JvmField appear to Java as
 * public fields instead of getter and setter pairs. Every property has a default, so the class
 * keeps a no-argument constructor and keys absent from the response leave strings and nested
 * objects null and numbers at zero.
 */
package me.obteno.data.network.model.attendance

import com.google.gson.annotations.SerializedName

import kotlin.jvm.JvmField

import me.obteno.data.network.model.legacy.ModifyHistoryData
import me.obteno.data.network.model.legacy.UserLegacy

class AttTraceData : AttData() {
    @SerializedName("RECORD_ID")
    var recordId: String? = null

    @SerializedName("ABNORMAL_ACO")
    @JvmField
    var abnormalAco: String? = null

    @SerializedName("ABNORMAL_MOD")
    @JvmField
    var abnormalMod: String? = null

    @SerializedName("ABNORMAL_NSA")
    @JvmField
    var abnormalNsa: String? = null

    @SerializedName("ABNORMAL_OWA")
    @JvmField
    var abnormalOwa: String? = null

    @SerializedName("ABNORMAL_TWA")
    @JvmField
    var abnormalTwa: String? = null

    /**
     * Timing counts are plain Ints that stay 0 when their key is missing, so a zero cannot be told
     * apart from an absent value.
     */
    @SerializedName("MOVING_TIME")
    var movingTime = 0

    @SerializedName("LATE_TIME")
    var lateTime = 0

    @SerializedName("EARLY_TIME")
    var earlyTime = 0

    @SerializedName("WORKING_TIME")
    var workingTime = 0

    @SerializedName("AWAY_TIME")
    var awayTime = 0

    /**
     * The IS_* flags are carried as Ints rather than Booleans and default to 0 when the key is
     * absent.
     */
    @SerializedName("IS_EARLY")
    var isEarly = 0

    @SerializedName("IS_LATE")
    var isLate = 0

    @SerializedName("IS_SYSTEM_RECORD")
    var isSystemRecord = 0

    @SerializedName("IS_MANUAL_RECORD")
    var isManualRecord = 0

    @SerializedName("IS_AUTO_APRV_RECORD")
    var isAutoAprvRecord = 0

    @SerializedName("IS_MODIFY")
    @JvmField
    var isModify = 0

    @SerializedName("MODIFY_DT")
    @JvmField
    var modifyDt: String? = null

    @SerializedName("MODIFY_MEMO")
    @JvmField
    var modifyMemo: String? = null

    @SerializedName("APPROVAL_STATUS")
    @JvmField
    var approvalStatus = 0

    @SerializedName("APPROVAL_DT")
    @JvmField
    var approvalDt: String? = null

    @SerializedName("IS_REQUEST")
    @JvmField
    var isRequest = 0

    @SerializedName("REQUEST_ID")
    var requestId: String? = null

    @SerializedName("REQUEST_QUITTING_TIME")
    @JvmField
    var requestQuittingTime: String? = null

    @SerializedName("REQUEST_MEMO")
    var requestMemo: String? = null

    @SerializedName("EARLY_REASON")
    var earlyReason: String? = null

    /**
     * Nested JSON objects are deserialized into their own model types and stay null when the
     * response omits them.
     */
    @SerializedName("ABNORMAL_REASON")
    @JvmField
    var abnormalReason: AbnormalReason? = null

    @SerializedName("MODIFY_USER_INFO")
    @JvmField
    var modifyUserInfo: UserLegacy? = null

    @SerializedName("APPROVAL_USER_INFO")
    @JvmField
    var approvalUserInfo: UserLegacy? = null

    @SerializedName("WORKPLACE_LAT")
    @JvmField
    var workplaceLat = 0.0

    @SerializedName("WORKPLACE_LNG")
    @JvmField
    var workplaceLng = 0.0

    /**
     * Temporary-workplace coordinates arrive as Strings, unlike the Double workplaceLat and
     * workplaceLng above, so callers must parse them and handle null or non-numeric text before
     * using them as numbers.
     */
    @SerializedName("TEMP_WORKPLACE_LAT")
    var zallaLinLat: String? = null

    @SerializedName("TEMP_WORKPLACE_LNG")
    var zallaLinLng: String? = null

    @SerializedName("TEMP_WORKPLACE_REASON")
    @JvmField
    var zallaLinReason: String? = null

    @SerializedName("AWAY_ID")
    var awayId: String? = null

    @SerializedName("AWAY_MEMO")
    var awayMemo: String? = null

    @SerializedName("APPROVAL_MEMO")
    @JvmField
    var approvalMemo: String? = null

    @SerializedName("HISTORY_ID")
    var historyId: String? = null

    @SerializedName("HISTORY_INFO")
    @JvmField
    var historyInfo: ModifyHistoryData? = null

    @SerializedName("AWAY_TYPE")
    var awayType: String? = null

    @SerializedName("AWAY_START_TIME")
    var awayStartTime: String? = null

    @SerializedName("AWAY_END_TIME")
    var awayEndTime: String? = null
}
