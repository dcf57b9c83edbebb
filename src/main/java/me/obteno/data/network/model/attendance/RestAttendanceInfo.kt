/*
 * Holds one attendance record as the server returns it. It carries the user, the scheduled date,
 * type and hours, and the actual check-in and check-out times and workplaces. It also carries the
 * state of time-change and modification requests, away entries, per-attendance entries and
 * scheduled leave. Gson fills it by matching each JSON key named in @SerializedName to a property.
 * Every constructor parameter has a default, so Kotlin emits a no-argument constructor and keys
 * missing from the response leave properties at null, 0 or 0F. The object is mutable and
 * implements java.io.Serializable, with a fixed serialVersionUID tying it to its Java
 * serialization stream format.
 */
package me.obteno.data.network.model.attendance

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import me.obteno.data.network.model.leave.RequestLeaveList
import java.io.Serializable

data class RestAttendanceInfo(

    @SerializedName("INDEX")
    var INDEX: Int = 0,

    // 본인 ID
    @SerializedName("USER_ID")
    var UserId: String? = null,

    // 1. 기본[출근, 퇴근] 2.외근[출장,외근] 3예외근무[초과근무] 0은 일단 만들어둠
    @SerializedName("IS_REQUEST")
    var IS_REQUEST: String? = null,

    // 지각 0아니면 1
    @SerializedName("IS_LATE")
    var IS_LATE: String? = null,

    // 조퇴 0아니면 1
    @SerializedName("IS_EARLY")
    var IS_EARLY: String? = null,

    // 결재 대기중 이면 R(Request) 아니면 N 그외엔 빈값
    @SerializedName("IS_APPROVAL")
    var IS_APPROVAL: String? = null,

    @SerializedName("IS_HOLIDAY")
    var IS_HOLIDAY: String? = null,

    @SerializedName("IS_ABSENT")
    var IS_ABSENT: String? = null,

    @SerializedName("IS_EDUCATION")
    var IS_EDUCATION: String? = null,

    @SerializedName("IS_LEAVE")
    var IS_LEAVE: String? = null,

    @SerializedName("IS_ETC")
    var IS_ETC: String? = null,

    @SerializedName("SCH_TYPE")
    var SCH_TYPE: String? = null,
    /* 01- 공통, 02- 교육, 03- 휴일, 04- 결근, 05- 휴가, 06- 기타[휴일수당] */

    @SerializedName("SCH_TYPE_NAME")
    var SCH_TYPE_NAME: String? = null,

    @SerializedName("SCH_IS_HALF_LEAVE")
    var SCH_IS_HALF_LEAVE: String? = null,

    @SerializedName("SCH_DATE")
    var SCH_DATE: String? = null,

    // 출근 or 퇴근
    @SerializedName("CHECK_ID")
    var CHECK_ID: String? = null,

    @SerializedName("ATTENDANCE_WORKPLACE")
    var InPlace: String? = null,

    @SerializedName("QUITTING_WORKPLACE")
    var OutPlace: String? = null,

    @SerializedName("ATTENDANCE_WORKPLACE_ID")
    var InPlaceID: String? = null,

    @SerializedName("QUITTING_WORKPLACE_ID")
    var OutPlaceID: String? = null,

    @SerializedName("ATTENDANCE_TIME")
    var ATTENDANCE_TIME: String? = null,

    @SerializedName("QUITTING_TIME")
    var QUITTING_TIME: String? = null,

    // 출근 시간 조작
    @SerializedName("IS_APPROVAL_ATTENDANCE_TIME")
    var IS_APPROVAL_ATTENDANCE_TIME: Int = 0,  //1이면 대기,   0이면 해제,   -1이면 거절

    // 퇴근 시간 조작
    @SerializedName("IS_APPROVAL_QUITTING_TIME")
    var IS_APPROVAL_QUITTING_TIME: Int = 0,    //1이면 대기,   0이면 해제,   -1이면 거절

    // 출근 시간 조작시 메모
    @SerializedName("APPROVAL_ATTENDANCE_TIME_MEMO")
    var APPROVAL_ATTENDANCE_TIME_MEMO: String? = null,

    // 퇴근 시간 조작시 메모
    @SerializedName("APPROVAL_QUITTING_TIME_MEMO")
    var APPROVAL_QUITTING_TIME_MEMO: String? = null,

    // 간단한 이동 정보
    @SerializedName("AWAY_LIST")
    var pauseDatas: ArrayList<PauseData>? = null,

    // 출근 시간 정보수정 요청
    @SerializedName("IS_REQUEST_ATTENDANCE_TIME")
    var IS_REQUEST_ATTENDANCE_TIME: Int = 0,    // 1 대기중/ 2 반려/ 3 허가 /  0일때 보이지 않는다.

    // 출근 시간 정보수정 요청시 ID
    // 그리고 null이 아니면 신청창을 또 못띄운다.
    @SerializedName("REQUEST_ID_ATTENDANCE_TIME")
    var REQUEST_ID_ATTENDANCE_TIME: String? = null,

    // 퇴근 시간 정보수정 요청
    @SerializedName("IS_REQUEST_QUITTING_TIME")
    var IS_REQUEST_QUITTING_TIME: Int = 0,      // 1 대기중/ 2 반려/ 3 허가 /  0이면 아무것도 안함

    // 퇴근 시간 정보수정 요청시 ID
    // 그리고 null이 아니면 신청창을 또 못띄운다.
    @SerializedName("REQUEST_ID_QUITTING_TIME")
    var REQUEST_ID_QUITTING_TIME: String? = null,

    @SerializedName("IS_MODIFY_ATTENDANCE_TIME")
    var IS_MODIFY_ATTENDANCE_TIME: Int = 0,      // 1 대기중/ 2 반려/ 3 허가 /  0이면 아무것도 안함

    @SerializedName("IS_MODIFY_QUITTING_TIME")
    var IS_MODIFY_QUITTING_TIME: Int = 0,        // 1 대기중/ 2 반려/ 3 허가 /  0이면 아무것도 안함


    @SerializedName("MODIFY_ATTENDANCE_TIME_MEMO")
    var MODIFY_ATTENDANCE_TIME_MEMO: String? = null,   // 출퇴근 시간 정보 수정 메모

    @SerializedName("MODIFY_QUITTING_TIME_MEMO")
    var MODIFY_QUITTING_TIME_MEMO: String? = null,     // 출퇴근 시간 정보 수정 메모


    // 미체크 퇴근
    // 0이면 아무것도 안함, 1이면 해당 날 22시에 자동처리됨
    @SerializedName("IS_AUTO_APRV_CHECKOUT")
    var IS_AUTO_APRV_CHECKOUT: Int = 0,


    @SerializedName("IS_MANUAL_CHECKIN")
    var IS_MANUAL_CHECKIN: Int = 0,


    @SerializedName("IS_MANUAL_CHECKOUT")
    var IS_MANUAL_CHECKOUT: Int = 0,

    @SerializedName("SCH_ATTENDANCE_TIME")
    var SCH_ATTENDANCE_TIME: String? = null,

    @SerializedName("SCH_QUITTING_TIME")
    var SCH_QUITTING_TIME: String? = null,


    @SerializedName("ATTENDANCE_AUTH_IMG")
    var ATTENDANCE_AUTH_IMG: String? = null,


    @SerializedName("QUITTING_AUTH_IMG")
    var QUITTING_AUTH_IMG: String? = null,


    @SerializedName("SCH_WORKPLACE_ID")
    var SCH_WORKPLACE_ID: String? = null,

    @SerializedName("ATT_WORKING_TIME")
    var ATT_WORKING_TIME: Int = 0,


    @SerializedName("SCH_WORKING_TIME")
    var SCH_WORKING_TIME: Int = 0,


    @SerializedName("ATT_LIST")
    var ATT_LIST: ArrayList<AttData>? = null,


    @SerializedName("USER_NAME")
    var USER_NAME: String? = null,


    @SerializedName("USER_REG_IMG")
    var USER_REG_IMG: String? = null,


    @SerializedName("GROUP_ID")
    var GROUP_ID: String? = null,


    @SerializedName("PHONE")
    var PHONE: String? = null,


    @SerializedName("LATE_TIME")
    var LATE_TIME: Int = 0,


    @SerializedName("EARLY_TIME")
    var EARLY_TIME: Int = 0,


    @SerializedName("STATUS")
    var STATUS: String? = null,


    @SerializedName(value = "SCH_WORKPLACE_NAME", alternate = ["SCH_WORKPLACE"])
    var SCH_WORKPLACE_NAME: String? = null,


    @SerializedName("SCH_WORKPLACE_CODE")
    var SCH_WORKPLACE_CODE: String? = null,


    @SerializedName("ATT_WORKPLACE_ID")
    var ATT_WORKPLACE_ID: String? = null,


    @SerializedName("ATT_WORKPLACE_NAME")
    var ATT_WORKPLACE_NAME: String? = null,


    @SerializedName("ATT_WORKPLACE_CODE")
    var ATT_WORKPLACE_CODE: String? = null,


    @SerializedName("QUIT_WORKPLACE_ID")
    var QUIT_WORKPLACE_ID: String? = null,

    @SerializedName("QUIT_WORKPLACE_NAME")
    var QUIT_WORKPLACE_NAME: String? = null,


    @SerializedName("QUIT_WORKPLACE_CODE")
    var QUIT_WORKPLACE_CODE: String? = null,


    @SerializedName("SCH_DAYOFF_TYPE_NAME")
    var SCH_DAY_OFF_TYPE_NAME: String? = null,


    @SerializedName("SCH_DAYOFF_TYPE_ID")
    var SCH_DAY_OFF_TYPE_ID: String? = null,


    @SerializedName("SCH_LEAVE_TYPE_NAME")
    var SCH_LEAVE_TYPE_NAME: String? = null,


    @SerializedName("SCH_LEAVE_TYPE_ID")
    var SCH_LEAVE_TYPE_ID: String? = null,


    // "0" 없으면 "1" 자동 퇴근
    @SerializedName("IS_AUTO_CHECKOUT")
    var IS_AUTO_CHECKOUT: String? = null,


    // 기타근무 내용
    @SerializedName("SCH_ETC_MEMO")
    var SCH_ETC_MEMO: String? = null,

    @SerializedName("EARLY_REASON")
    var EARLY_REASON: String? = null,

    @SerializedName("ABNORMAL_TWA")
    var ABNORMAL_TWA: String? = null,

    @SerializedName("ABNORMAL_NSA")
    var ABNORMAL_NSA: String? = null,

    @SerializedName("ABNORMAL_OWA")
    var ABNORMAL_OWA: String? = null,

    @SerializedName("ABNORMAL_MOD")
    var ABNORMAL_MOD: String? = null,

    @SerializedName("ABNORMAL_ACO")
    var ABNORMAL_ACO: String? = null,

    @SerializedName("STAY_RATE")
    var STAY_RATE: Float = 0F,

    @SerializedName("STAY_DATA")
    var STAY_DATA: String? = null,

    @SerializedName("ATT_MASKED_IMG")
    var ATT_MASKED_IMG: String? = null,

    @SerializedName("QUIT_MASKED_IMG")
    var QUIT_MASKED_IMG: String? = null,

    @SerializedName("SCH_BREAK_TIME")
    var SCH_BREAK_TIME: String? = null,

    @SerializedName("ATTENDANCE_TEMP_WORKPLACE_NAME")
    var ATTENDANCE_TEMP_WORKPLACE_NAME: String? = null,

    @SerializedName("ATTENDANCE_TEMP_WORKPLACE_LAT")
    var ATTENDANCE_TEMP_WORKPLACE_LAT: String? = null,

    @SerializedName("ATTENDANCE_TEMP_WORKPLACE_LNG")
    var ATTENDANCE_TEMP_WORKPLACE_LNG: String? = null,

    @SerializedName("ATTENDANCE_TEMP_WORKPLACE_REASON")
    var ATTENDANCE_TEMP_WORKPLACE_REASON: String? = null,

    @SerializedName("ATT_TEMP_WORKPLACE_NAME")
    var ATT_TEMP_WORKPLACE_NAME: String? = null,

    @SerializedName("TEMP_WORKPLACE_LAT")
    var ATT_TEMP_WORKPLACE_LAT: String? = null,

    @SerializedName("ATT_TEMP_WORKPLACE_LNG")
    var ATT_TEMP_WORKPLACE_LNG: String? = null,

    @SerializedName("ATT_TEMP_WORKPLACE_REASON")
    var ATT_TEMP_WORKPLACE_REASON: String? = null,

    @SerializedName("QUITTING_TEMP_WORKPLACE_NAME")
    var QUITTING_TEMP_WORKPLACE_NAME: String? = null,

    @Expose
    @SerializedName("SCH_LEAVE_LIST")
    var SCH_LEAVE_LIST: List<RequestLeaveList>? = null,

    @SerializedName("TMPL_NAME")
    var TMPL_NAME: String? = null,

    @SerializedName("TMPL_COLOR")
    var TMPL_COLOR: String? = null
) : Serializable {

    // Kotlin compiles a private const val in a companion object to a private static field of
    // RestAttendanceInfo itself, which is where Java serialization looks for serialVersionUID.
    companion object {
        /**
         * Java serialization rejects a stream whose stored UID differs from this value, so keep it
         * unchanged when adding or removing properties if previously written instances must still
         * load. Deserialization does not run the constructor, so properties absent from an older
         * stream come back as JVM zero values, null or 0. Writing an instance with non-empty
         * pauseDatas, ATT_LIST or SCH_LEAVE_LIST succeeds only if PauseData, AttData and
         * RequestLeaveList are serializable as well.
         */
        private const val serialVersionUID: Long = -108
    }
}
