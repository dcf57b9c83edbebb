/*
 * Describes the JSON reply for a user's current attendance state as Gson-mapped classes: a head
 * inherited from BaseHead, then a nested BODY object. Gson fills the constructor fields of the
 * nested data classes by their SerializedName keys. The Body holds the last status, stay-check
 * data, Wi-Fi info, a timeline, the day's schedule and overtime windows attached to it. Body and
 * ScheduleResponse add getter-only properties that give some raw fields camel-case names; having
 * no backing fields, these are not part of what Gson reads or writes. Nothing here parses or
 * checks values, so times and dates stay as the server's strings.
 */
package me.obteno.data.network.model.attendance

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import me.obteno.data.network.model.BaseHead
import me.obteno.data.network.model.legacy.ScheduleData

/**
 * Top-level reply; the fields BaseHead declares are read from the same JSON object as BODY.
 */
class UserStateResponse : BaseHead() {

    /**
     * Stays null when the JSON has no BODY key or it is null, so callers must check it before
     * reading any state.
     */
    @SerializedName("BODY")
    var body: Body? = null


    /**
     * Every reference field is nullable, so a missing key simply reads as null. The generated
     * equals, hashCode and copy cover only these constructor values, not the getters below.
     */
    data class Body(
        @SerializedName("LAST_STATUS")
        val LAST_STATUS: StatusResponse?,

        @SerializedName("STAY_CHECK_DATE")
        val STAY_CHECK_DATE: String?,
        @SerializedName("STAY_CHECK_WORKPLACE_ID")
        val STAY_CHECK_WORKPLACE_ID: String?,

        @SerializedName("ACTIVE_WIFI_CNT")
        val ACTIVE_WIFI_CNT: Int,

        /**
         * 근태 타임라인 정보
         */
        @SerializedName("ATT_TIMELINE")
        val ATT_TIMELINE: List<AttTimeLine>?,

        @SerializedName("SCH_INFO")
        val SCH_INFO: ScheduleResponse?,

        @SerializedName("WIFI_MAC_LIST")
        val WIFI_MAC_LIST: List<String>?,

        /**
         * 노쇼 스케줄 목록
         */
        @SerializedName("NO_SHOW_SCHEDULE_LIST")
        val noShowScheduleList:List<ScheduleData>?,

        /**
         * 출근시간 이전 OT 근무 정보
         */
        @SerializedName("WORK_SCHEDULE_START_ATTACHED_OTW")
        val workScheduleStartAttachedOtw: OtScheduleTime?,

        /**
         * 퇴근시간 이후 OT 근무 정보
         */
        @SerializedName("WORK_SCHEDULE_END_ATTACHED_OTW")
        val workScheduleEndAttachedOtw: OtScheduleTime?,
    ) {
        /** The body's fields under the names the use cases read. */
        val lastStatus: StatusResponse?
            get() = LAST_STATUS
        val cyteNiaDate: String?
            get() = STAY_CHECK_DATE
        val cyteNiaWorkplaceId: String?
            get() = STAY_CHECK_WORKPLACE_ID
        /**
         * Gson sets the Int field directly rather than through the constructor, so an absent
         * ACTIVE_WIFI_CNT reads as 0 instead of failing.
         */
        val activeWifiCnt: Int
            get() = ACTIVE_WIFI_CNT
        val attTimeline: List<AttTimeLine>?
            get() = ATT_TIMELINE
        val schInfo: ScheduleResponse?
            get() = SCH_INFO
        val wifiMacList: List<String>?
            get() = WIFI_MAC_LIST
    }

    /**
     * Holds one schedule entry. Flags such as SCH_IS_HALF_LEAVE and IS_DELETE arrive as strings,
     * not booleans, so reading them as flags means comparing strings.
     */
    data class ScheduleResponse(
        @SerializedName("USER_ID")
        val USER_ID: String?,
        @SerializedName("CLIENT_ID")
        val CLIENT_ID: String?,
        @SerializedName("TMPL_ID")
        val TMPL_ID: String?,
        @SerializedName("TMPL_TYPE")
        val TMPL_TYPE: String?,
        @SerializedName("TMPL_NAME")
        val TMPL_NAME: String?,
        @SerializedName("TMPL_COLOR")
        val TMPL_COLOR: String?,
        @SerializedName("SCH_ID")
        val SCH_ID: String?,
        @SerializedName("SCH_DATE")
        val SCH_DATE: String?,
        @SerializedName("SCH_TYPE")
        val SCH_TYPE: String?,
        @SerializedName("SCH_ATTENDANCE_TIME")
        val SCH_ATTENDANCE_TIME: String?,
        @SerializedName("SCH_QUITTING_TIME")
        val SCH_QUITTING_TIME: String?,
        @SerializedName("SCH_BREAK_TIME")
        val SCH_BREAK_TIME: String?,
        @SerializedName("SCH_IS_HALF_LEAVE")
        val SCH_IS_HALF_LEAVE: String?,
        @SerializedName("SCH_WORKPLACE_ID")
        val SCH_WORKPLACE_ID: String?,
        @SerializedName("SCH_WORKPLACE_NAME")
        val SCH_WORKPLACE_NAME: String?,
        @SerializedName("SCH_WORKPLACE_ADDR")
        val SCH_WORKPLACE_ADDR: String?,
        @SerializedName("IS_DELETE")
        val IS_DELETE: String?,
        @SerializedName("REG_DT")
        val REG_DT: String?
    ) {
        /** The schedule times under the names the use cases read. */
        val schAttendanceTime: String?
            get() = SCH_ATTENDANCE_TIME
        /**
         * Only the two time fields get camel-case names here; the rest of the schedule is read
         * through its raw names.
         */
        val schQuittingTime: String?
            get() = SCH_QUITTING_TIME
    }

    /**
     * The only class in this reply that implements Serializable, so a last status can be passed on
     * by Java serialization by itself; this works because every field is a String. Unlike its
     * other fields, autoRecordReason has a camel-case name in code while mapping the
     * AUTO_RECORD_REASON key.
     */
    data class StatusResponse(
        @SerializedName("WORKPLACE_ID")
        val WORKPLACE_ID: String?,
        @SerializedName("WORKPLACE_NAME")
        val WORKPLACE_NAME: String?,
        @SerializedName("WORKPLACE_CODE")
        val WORKPLACE_CODE: String?,
        @SerializedName("INOUT_TYPE")
        val INOUT_TYPE: String?,
        @SerializedName("CHECK_ID")
        val CHECK_ID: String?,
        @SerializedName("AWAY_ID")
        val AWAY_ID: String?,
        @SerializedName("AWAY_TYPE")
        val AWAY_TYPE: String?,
        @SerializedName("REG_DT")
        val REG_DT: String?,
        @SerializedName("ATTENDANCE_TIME")
        val ATTENDANCE_TIME: String?,
        @SerializedName("QUITTING_TIME")
        val QUITTING_TIME: String?,
        @SerializedName("AWAY_START_TIME")
        val AWAY_START_TIME: String?,
        @SerializedName("SCH_TYPE")
        val SCH_TYPE: String?,
        @SerializedName("SCH_DATE")
        val SCH_DATE: String?,
        @SerializedName("SCH_ATTENDANCE_TIME")
        val SCH_ATTENDANCE_TIME: String?,
        @SerializedName("SCH_QUITTING_TIME")
        val SCH_QUITTING_TIME: String?,
        @SerializedName("IS_AUTO_RECORD")
        val IS_AUTO_RECORD: String?,
        @SerializedName("TEMP_WORKPLACE_ID")
        val TEMP_WORKPLACE_ID: String?,
        @SerializedName("TEMP_WORKPLACE_NAME")
        val TEMP_WORKPLACE_NAME: String?,
        @SerializedName("TEMP_WORKPLACE_LAT")
        val TEMP_WORKPLACE_LAT: String?,
        @SerializedName("TEMP_WORKPLACE_LNG")
        val TEMP_WORKPLACE_LNG: String?,
        @SerializedName("TEMP_WORKPLACE_REASON")
        val TEMP_WORKPLACE_REASON: String?,
        @SerializedName("AUTO_RECORD_REASON")
        val autoRecordReason: String?
    ) : Serializable

    /**
     * A timeline entry has slots for both in/out times and away start/end times. Nothing here ties
     * which of them are filled to INOUT_TYPE or AWAY_TYPE.
     */
    data class AttTimeLine(
        @SerializedName("INOUT_TYPE")
        val INOUT_TYPE: String?,
        @SerializedName("AWAY_TYPE")
        val AWAY_TYPE: String?,
        @SerializedName("AWAY_MEMO")
        val AWAY_MEMO: String?,
        @SerializedName("ATTENDANCE_TIME")
        val ATTENDANCE_TIME: String?,
        @SerializedName("QUITTING_TIME")
        val QUITTING_TIME: String?,
        @SerializedName("AWAY_START_TIME")
        val AWAY_START_TIME: String?,
        @SerializedName("AWAY_END_TIME")
        val AWAY_END_TIME: String?
    )

    /**
     * An overtime window given as raw START and END strings, with no parsing or ordering check
     * between them.
     */
    data class OtScheduleTime(
        @SerializedName("START")
        val start: String,
        @SerializedName("END")
        val end: String
    )
}
