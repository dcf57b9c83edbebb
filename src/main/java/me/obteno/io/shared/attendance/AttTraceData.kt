/*
 * Holds one attendance trace record as Gson fills it: the punch fields from AttData plus away,
 * late and early, request, approval, modification and abnormal fields, each keyed by an upper-case
 * JSON name. Fields without @SerializedName, such as date, time, mDate, icon and index, are
 * matched by their own names under Gson's default naming policy. The computed members read the
 * TEMP_WORKPLACE name and zallaLin fields first and fall back to the regular workplace fields for
 * coordinates and name. Gson can use the implicit no-argument constructor, so keys missing from
 * the JSON keep their initial defaults.
 */
package me.obteno.io.shared.attendance

import com.google.gson.annotations.SerializedName

import kotlin.jvm.JvmField

import me.obteno.domain.ext.me.obteno.io.shared.attendance.AbnormalReason
import me.obteno.io.shared.user.UserLegacy

import org.joda.time.DateTime

class AttTraceData : AttData() {
    @JvmField
    @SerializedName("ABNORMAL_ACO")
    var abnormalAco: String? = null
    @JvmField
    @SerializedName("ABNORMAL_MOD")
    var abnormalMod: String? = null
    @JvmField
    @SerializedName("ABNORMAL_NSA")
    var abnormalNsa: String? = null
    @JvmField
    @SerializedName("ABNORMAL_OWA")
    var abnormalOwa: String? = null
    @JvmField
    @SerializedName("ABNORMAL_REASON")
    var abnormalReason: AbnormalReason? = null
    @JvmField
    @SerializedName("ABNORMAL_TWA")
    var abnormalTwa: String? = null
    @JvmField
    @SerializedName("APPROVAL_DT")
    var approvalDt: String? = null
    @JvmField
    @SerializedName("APPROVAL_MEMO")
    var approvalMemo: String? = null
    @JvmField
    @SerializedName("APPROVAL_STATUS")
    var approvalStatus: Int = 0
    @JvmField
    @SerializedName("APPROVAL_USER_INFO")
    var approvalUserInfo: UserLegacy? = null
    @SerializedName("AWAY_END_TIME")
    var awayEndTime: String? = null
    @SerializedName("AWAY_ID")
    var awayId: String? = null
    @SerializedName("AWAY_MEMO")
    var awayMemo: String? = null
    @SerializedName("AWAY_START_TIME")
    var awayStartTime: String? = null
    @SerializedName("AWAY_TIME")
    var awayTime: Int = 0
    @SerializedName("AWAY_TYPE")
    var awayType: String? = null
    @JvmField
    var date: String? = null
    @JvmField
    var desc: String? = null
    @SerializedName("EARLY_REASON")
    var earlyReason: String? = null
    @SerializedName("EARLY_TIME")
    var earlyTime: Int = 0
    @SerializedName("HISTORY_ID")
    var historyId: String? = null
    @JvmField
    @SerializedName("HISTORY_INFO")
    var historyInfo: ModifyHistoryData? = null
    @SerializedName("IS_AUTO_APRV_RECORD")
    var isAutoAprvRecord: Int = 0
    /**
     * The IS_ flags are Ints rather than Booleans and stay 0 when the JSON omits them.
     */
    @SerializedName("IS_EARLY")
    var isEarly: Int = 0
    @SerializedName("IS_LATE")
    var isLate: Int = 0
    @SerializedName("IS_MANUAL_RECORD")
    var isManualRecord: Int = 0
    @JvmField
    @SerializedName("IS_MODIFY")
    var isModify: Int = 0
    var isOtherDay: Boolean = false
    @JvmField
    @SerializedName("IS_REQUEST")
    var isRequest: Int = 0
    @SerializedName("IS_SYSTEM_RECORD")
    var isSystemRecord: Int = 0
    @SerializedName("LATE_TIME")
    var lateTime: Int = 0
    @JvmField
    var mDate: DateTime? = null
    @JvmField
    @SerializedName("MODIFY_DT")
    var modifyDt: String? = null
    @JvmField
    @SerializedName("MODIFY_MEMO")
    var modifyMemo: String? = null
    @JvmField
    @SerializedName("MODIFY_USER_INFO")
    var modifyUserInfo: UserLegacy? = null
    @SerializedName("MOVING_TIME")
    var movingTime: Int = 0
    var prevAwayType: String? = null
    @SerializedName("RECORD_ID")
    var recordId: String? = null
    @SerializedName("REQUEST_ID")
    var requestId: String? = null
    @SerializedName("REQUEST_MEMO")
    var requestMemo: String? = null
    @JvmField
    @SerializedName("REQUEST_QUITTING_TIME")
    var requestQuittingTime: String? = null
    @JvmField
    var runtime: String? = null
    @SerializedName("TEMP_WORKPLACE_LAT")
    var zallaLinLat: String? = null
    @SerializedName("TEMP_WORKPLACE_LNG")
    var zallaLinLng: String? = null
    @JvmField
    @SerializedName("TEMP_WORKPLACE_REASON")
    var zallaLinReason: String? = null
    @JvmField
    var time: String? = null
    @SerializedName("WORKING_TIME")
    var workingTime: Int = 0
    @JvmField
    @SerializedName("WORKPLACE_LAT")
    var workplaceLat: Double = 0.0
    @JvmField
    @SerializedName("WORKPLACE_LNG")
    var workplaceLng: Double = 0.0
    /**
     * icon and index start at -1 rather than 0, unlike the JSON-backed Int fields.
     */
    var icon: Int = -1
    @JvmField
    var index: Int = -1

    // A temporary workplace's coordinates take precedence over the regular ones.
    fun getWorkplaceLat(): Double {
        // Copying the mutable property into a local lets the null check smart-cast it; a var
        // property cannot be smart-cast directly.
        val lat = zallaLinLat
        return if (lat != null) lat.toDouble() else workplaceLat
    }

    fun getWorkplaceLng(): Double {
        val lng = zallaLinLng
        return if (lng != null) lng.toDouble() else workplaceLng
    }

    val isZallaLin: Boolean
        get() {
            val tempName = TEMP_WORKPLACE_NAME
            // Only null and "" count as empty, so a name of " " still makes this true.
            return !(tempName == null || tempName.isEmpty())
        }

    /**
     * Example: TEMP_WORKPLACE_NAME "" and WORKPLACE_NAME "Office" give "Office", and both names
     * null give "". The result is never null.
     */
    val workplaceName: String
        get() = if (isZallaLin) {
            TEMP_WORKPLACE_NAME.let {
                it ?: ""
            }
        } else {
            WORKPLACE_NAME.let {
                it ?: ""
            }
        }

    override fun toString(): String {
        // Prints a fixed subset of fields, and null strings appear as 'null' inside the quotes.
        // The abnormal, history, user-info and temporary-workplace fields are not included.
        return "AttTraceData{RECORD_ID='$recordId', AWAY_ID='$awayId', AWAY_TYPE='$awayType', AWAY_START_TIME='$awayStartTime', AWAY_END_TIME='$awayEndTime', AWAY_MEMO='$awayMemo', WORKPLACE_LAT=$workplaceLat, WORKPLACE_LNG=$workplaceLng, IS_LATE=$isLate, IS_EARLY=$isEarly, IS_REQUEST=$isRequest, REQUEST_ID='$requestId', APPROVAL_STATUS=$approvalStatus, APPROVAL_MEMO='$approvalMemo', IS_MODIFY=$isModify, MODIFY_MEMO='$modifyMemo', IS_SYSTEM_RECORD=$isSystemRecord, IS_MANUAL_RECORD=$isManualRecord, IS_AUTO_APRV_RECORD=$isAutoAprvRecord, WORKING_TIME=$workingTime, MOVING_TIME=$movingTime, AWAY_TIME=$awayTime, CHECK_ID='$CHECK_ID', INOUT_TYPE=$INOUT_TYPE, ATTENDANCE_TIME='$ATTENDANCE_TIME', QUITTING_TIME='$QUITTING_TIME', WORKPLACE_NAME='$WORKPLACE_NAME', WORKPLACE_ID='$WORKPLACE_ID'}"
    }
}
