/*
 * Holds one user's attendance record for one scheduled day. Gson fills it from the server keys
 * named in @SerializedName, and the IContentData getters below expose it. Most getters return one
 * field unchanged. A few choose between two name fields, using the second when the first is null
 * or empty. Several turn null text into an empty string. The time getters build a Joda DateTime
 * from the stored string through parseDateTime each time they are called. All constructor
 * parameters are mutable with defaults, so a record can start empty and be filled later, and the
 * class is Java Serializable alongside TaskData.
 */
package me.obteno.io.shared.attendance

import android.text.TextUtils
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import me.obteno.io.shared.leave.LEAVE_REQUEST
import me.obteno.io.shared.task.TaskData
import org.joda.time.DateTime
import util2.parseDateTime
import java.io.Serializable

/**
 * 출퇴근 데이터 정보
 */

data class AttendanceData(
    @SerializedName("INDEX")
    var INDEX: Int = 0  // 고유넘버

    , @SerializedName("USER_ID")
    var UserId: String? = null

    , @SerializedName("IS_REQUEST")
    var IS_REQUEST: String? = null  // 정정요청 여부
    , @SerializedName("IS_LATE")
    var IS_LATE: String? = null     // 지각여부
    , @SerializedName("IS_EARLY")
    var IS_EARLY: String? = null    // 조퇴여부 A: 수정 전 정점요청에서 취소된 조퇴, B: 수정/승인된 조퇴
    , @SerializedName("IS_APPROVAL")
    var IS_APPROVAL: String? = null    // 승인여부

    , @SerializedName("IS_HOLIDAY")
    var IS_HOLIDAY: String? = null  // 1 is holiday
    , @SerializedName(value = "IS_ABSENT")
    var IS_ABSENT: String? = null  //M->미체크 해야 합니다, Y->결근, A->결근 자동승인 , B->개인사유 , D->병가
    , @SerializedName(value = "IS_EDUCATION")
    var IS_EDUCATION: String? = null // 1 is education
    , @SerializedName(value = "IS_LEAVE")
    var IS_LEAVE: String? = null   // 1 is leave
    , @SerializedName(value = "IS_ETC")
    var IS_ETC: String? = null   // 1 is etc

    /** (str) GONE금지,그룹간근로,재택근무,휴일근무,그룹내출장,그룹간출장,
     * Notmal 일반, Leave 반차, vacation 휴가,그룹내연수,그룹간연수 **/
    , @SerializedName(value = "SCH_TYPE")
    var SCH_TYPE: String? = null

    , @SerializedName("SCH_TYPE_NAME")
    var SCH_TYPE_NAME: String? = null

    , @SerializedName(value = "SCH_IS_HALF_LEAVE")
    var SCH_IS_HALF_LEAVE: String? = null  //오전(A),오후(P)

    , @SerializedName(value = "SCH_DATE")
    var SCH_DATE: String? = null

    /** (str) 미등록(N), 지각(L), 조퇴(E), Normal */
    , @SerializedName(value = "CHECK_ID")
    var CHECK_ID: String? = null

    /** 출근장소 */
    , @SerializedName(value = "ATTENDANCE_WORKPLACE")
    var InPlace: String? = null

    /** 퇴근장소 */
    , @SerializedName(value = "QUITTING_WORKPLACE")
    var OutPlace: String? = null

    /** 출근장소 ID*/
    , @SerializedName(value = "ATTENDANCE_WORKPLACE_ID")
    var InPlaceID: String? = null

    /** 퇴근장소 ID*/
    , @SerializedName(value = "QUITTING_WORKPLACE_ID")
    var OutPlaceID: String? = null

    /** (datetime) 2019-12-03 12:12:12, 출근시간 */
    , @SerializedName(value = "ATTENDANCE_TIME")
    var ATTENDANCE_TIME: String? = null //  (datetime) 2019-12-03 12:12:12
    /** (datetime) 2019-12-03 12:12:12, 퇴근시간 */
    , @SerializedName(value = "QUITTING_TIME")
    var QUITTING_TIME: String? = null   //  (datetime) 2019-12-03 12:12:12

    /** (int) 1, 출근시간 승인여부 */
    , @SerializedName(value = "IS_APPROVAL_ATTENDANCE_TIME")
    var IS_APPROVAL_ATTENDANCE_TIME: Int = 0

    /** (int) 1, 퇴근시간 승인여부 */
    , @SerializedName(value = "IS_APPROVAL_QUITTING_TIME")
    var IS_APPROVAL_QUITTING_TIME: Int = 0

    /** (str) 출근시간 추가사항 */
    , @SerializedName(value = "APPROVAL_ATTENDANCE_TIME_MEMO")
    var APPROVAL_ATTENDANCE_TIME_MEMO: String? = null

    /** (str) 퇴근시간 추가사항 */
    , @SerializedName(value = "APPROVAL_QUITTING_TIME_MEMO")
    var APPROVAL_QUITTING_TIME_MEMO: String? = null

    /** 비근무 정보 */
    , @SerializedName(value = "AWAY_LIST")
    var pauseDatas: List<PauseData>? = null

    /** (int) 1, 출근 정정요청 여부 */
    , @SerializedName(value = "IS_REQUEST_ATTENDANCE_TIME")
    var IS_REQUEST_ATTENDANCE_TIME: Int = 0

    /** (str) 출근 정정요청 ID */
    , @SerializedName(value = "REQUEST_ID_ATTENDANCE_TIME")
    var REQUEST_ID_ATTENDANCE_TIME: String? = null

    /** (int) 1, 퇴근 정정요청 여부 */
    , @SerializedName(value = "IS_REQUEST_QUITTING_TIME")
    var IS_REQUEST_QUITTING_TIME: Int = 0

    /** (str) 퇴근 정정요청 ID */
    , @SerializedName(value = "REQUEST_ID_QUITTING_TIME")
    var REQUEST_ID_QUITTING_TIME: String? = null
    /** (int) 1, 출근시간 변경여부 */
    , @SerializedName(value = "IS_MODIFY_ATTENDANCE_TIME")
    var IS_MODIFY_ATTENDANCE_TIME: Int = 0

    /** (int) 1, 퇴근시간 변경여부 */
    , @SerializedName(value = "IS_MODIFY_QUITTING_TIME")
    var IS_MODIFY_QUITTING_TIME: Int = 0

    /** (str) 출근시간 변경 추가사항 */
    , @SerializedName(value = "MODIFY_ATTENDANCE_TIME_MEMO")
    var MODIFY_ATTENDANCE_TIME_MEMO: String? = null //(str) 출근시간 변경 추가사항
    /** (str) 퇴근시간 변경 추가사항 */
    , @SerializedName(value = "MODIFY_QUITTING_TIME_MEMO")
    var MODIFY_QUITTING_TIME_MEMO: String? = null //(str) 퇴근시간 변경 추가사항

    /** 퇴근시간 자동승인 여부 */
    , @SerializedName(value = "IS_AUTO_APRV_CHECKOUT")
    var IS_AUTO_APRV_CHECKOUT: Int = 0 //(int) 퇴근시간 자동승인 여부

    /** 수동 출근 여부*/
    , @SerializedName(value = "IS_MANUAL_CHECKIN")
    var IS_MANUAL_CHECKIN: Int = 0

    /** 수동퇴근 여부*/
    , @SerializedName(value = "IS_MANUAL_CHECKOUT")
    var IS_MANUAL_CHECKOUT: Int = 0


    /** (datetime) 2019-12-03, 출근예정시간 */
    , @SerializedName(value = "SCH_ATTENDANCE_TIME")
    var SCH_ATTENDANCE_TIME: String? = null //  (datetime) 2019-12-03 12:12:12

    /** (datetime) 2019-12-03 12:12:12, 퇴근예정시간 */
    , @SerializedName(value = "SCH_QUITTING_TIME")
    var SCH_QUITTING_TIME: String? = null   //  (datetime) 2019-12-03 12:12:12

    /** (str) 출근인증이미지 */
    , @SerializedName(value = "ATTENDANCE_AUTH_IMG")
    var ATTENDANCE_AUTH_IMG: String? = null   //(str) 출근인증이미지

    /** (str) 퇴근인증이미지 */
    , @SerializedName(value = "QUITTING_AUTH_IMG")
    var QUITTING_AUTH_IMG: String? = null   //(str) 퇴근인증이미지

    /** (str) 32, 근로 예정 기준장소(SCH_TYPE(근로유형) 값에 따라 연수, 연장, 출장장소 등과 연결되는 정보가 됩니다. */
    , @SerializedName(value = "SCH_WORKPLACE_ID")
    var SCH_WORKPLACE_ID: String? = null   //(str) 32, 근로 예정 기준장소

    /** 실 근로시간 ATT_WORKING_TIME */
    , @SerializedName(value = "ATT_WORKING_TIME")
    var ATT_WORKING_TIME: Int = 0

    /** 예정 근로시간 SCH_WORKING_TIME*/
    , @SerializedName(value = "SCH_WORKING_TIME")
    var SCH_WORKING_TIME: Int = 0

    /** 근태세트 */
    , @SerializedName(value = "ATT_LIST")
    var ATT_LIST: List<AttData>? = null

    /** (str) 근태 수급자 이름 */
    , @SerializedName(value = "USER_NAME")
    var USER_NAME: String? = null

    /** (str) 프로필 이미지 */
    , @SerializedName(value = "USER_REG_IMG")
    var USER_REG_IMG: String? = null

    /** (str) 그룹ID */
    , @SerializedName(value = "GROUP_ID")
    var GROUP_ID: String? = null

    /** (str) 수급자 전화번호 */
    , @SerializedName(value = "PHONE")
    var PHONE: String? = null

    /** (int) 지각시간 */
    , @SerializedName(value = "LATE_TIME")
    var LATE_TIME: Int = 0

    /** (int) 조퇴시간 */
    , @SerializedName(value = "EARLY_TIME")
    var EARLY_TIME: Int = 0

    /** (str) Y->근무중, N->퇴근 */
    , @SerializedName(value = "STATUS")
    var STATUS: String? = null

    /** (str) 예정 근무 장소명 */
    , @SerializedName(value = "SCH_WORKPLACE_NAME", alternate = ["SCH_WORKPLACE"])
    var SCH_WORKPLACE_NAME: String? = null

    , @SerializedName(value = "SCH_WORKPLACE_CODE")
    var SCH_WORKPLACE_CODE: String? = null

    /** 실제 근무 장소 ID */
    , @SerializedName(value = "ATT_WORKPLACE_ID")
    var ATT_WORKPLACE_ID: String? = null

    /** (str) 실제 출근 장소명 */
    , @SerializedName(value = "ATT_WORKPLACE_NAME")
    var ATT_WORKPLACE_NAME: String? = null

    /** (str) 실제 근무 장소 코드 */
    , @SerializedName(value = "ATT_WORKPLACE_CODE")
    var ATT_WORKPLACE_CODE: String? = null

    /** (str) 실제 퇴근 장소ID  */
    , @SerializedName(value = "QUIT_WORKPLACE_ID")
    var QUIT_WORKPLACE_ID: String? = null

    /** (str) 실제 퇴근 장소명  */
    , @SerializedName(value = "QUIT_WORKPLACE_NAME")
    var QUIT_WORKPLACE_NAME: String? = null

    /** (str) 실제 퇴근 장소 코드  */
    , @SerializedName(value = "QUIT_WORKPLACE_CODE")
    var QUIT_WORKPLACE_CODE: String? = null

    , @SerializedName(value = "SCH_DAYOFF_TYPE_NAME")
    var SCH_DAY_OFF_TYPE_NAME: String? = null

    , @SerializedName(value = "SCH_DAYOFF_TYPE_ID")
    var SCH_DAY_OFF_TYPE_ID: String? = null

    , @SerializedName(value = "SCH_LEAVE_TYPE_NAME")
    var SCH_LEAVE_TYPE_NAME: String? = null //근로명

    , @SerializedName(value = "SCH_LEAVE_TYPE_ID")
    var SCH_LEAVE_TYPE_ID: String? = null   //근로ID

    /** (str) Y->자동 퇴근, N->정상 퇴근  */
    , @SerializedName(value = "IS_AUTO_CHECKOUT")
    var IS_AUTO_CHECKOUT: String? = null

    /** (str) 스케줄 추가 내용 */
    , @SerializedName(value = "SCH_ETC_MEMO")
    var SCH_ETC_MEMO: String? = null
    /** (str) 조퇴 사유 */
    , @SerializedName(value = "EARLY_REASON")
    var EARLY_REASON: String? = null

    , @SerializedName(value = "ABNORMAL_TWA")
    var ABNORMAL_TWA: String? = null

    , @SerializedName(value = "ABNORMAL_NSA")
    var ABNORMAL_NSA: String? = null

    , @SerializedName(value = "ABNORMAL_OWA")
    var ABNORMAL_OWA: String? = null

    , @SerializedName(value = "ABNORMAL_MOD")
    var ABNORMAL_MOD: String? = null

    , @SerializedName(value = "ABNORMAL_ACO")
    var ABNORMAL_ACO: String? = null
    , @SerializedName(value = "STAY_RATE")
    var STAY_RATE: Float = 0.toFloat()
    , @SerializedName(value = "STAY_DATA")
    var STAY_DATA: String? = null



    /** (str) 근태 사진(masked) */
    , @SerializedName(value = "ATT_MASKED_IMG")
    var ATT_MASKED_IMG: String? = null

    , @SerializedName(value = "QUIT_MASKED_IMG")
    var QUIT_MASKED_IMG: String? = null

    /** 휴게시간 */
    , @SerializedName(value = "SCH_BREAK_TIME")
    var SCH_BREAK_TIME: String? = null


    /** 출근 임시근무지명 */
    , @SerializedName(value = "ATTENDANCE_TEMP_WORKPLACE_NAME")
    var ATTENDANCE_TEMP_WORKPLACE_NAME: String? = null
    /** 출근 임시근무지 위도*/
    , @SerializedName(value = "ATTENDANCE_TEMP_WORKPLACE_LAT")
    var ATTENDANCE_TEMP_WORKPLACE_LAT: String? = null
    /** 출근 임시근무지 경도 */
    , @SerializedName(value = "ATTENDANCE_TEMP_WORKPLACE_LNG")
    var ATTENDANCE_TEMP_WORKPLACE_LNG: String? = null
    /** 출근 임시근무지 근무 사유 */
    , @SerializedName(value = "ATTENDANCE_TEMP_WORKPLACE_REASON")
    var ATTENDANCE_TEMP_WORKPLACE_REASON: String? = null

    /** 퇴근 임시근무지명 */
    , @SerializedName(value = "ATT_TEMP_WORKPLACE_NAME")
    var ATT_TEMP_WORKPLACE_NAME: String? = null
    /** 퇴근 임시근무지 위도*/
    , @SerializedName(value = "TEMP_WORKPLACE_LAT")
    var ATT_TEMP_WORKPLACE_LAT: String? = null
    /** 퇴근 임시근무지 경도 */
    , @SerializedName(value = "ATT_TEMP_WORKPLACE_LNG")
    var ATT_TEMP_WORKPLACE_LNG: String? = null
    /** 퇴근 임시근무지 근무 사유 */
    , @SerializedName(value = "ATT_TEMP_WORKPLACE_REASON")
    var ATT_TEMP_WORKPLACE_REASON: String? = null
    /** 퇴근 임시근무지 명 */
    , @SerializedName(value = "QUITTING_TEMP_WORKPLACE_NAME")
    var QUITTING_TEMP_WORKPLACE_NAME: String? = null

    /** 스케줄 리스트 */
    , @SerializedName(value = "SCH_LEAVE_LIST")
    @Expose
    var SCH_LEAVE_LIST: List<LEAVE_REQUEST>? = null

    //extra
    , var tmplColor: String? = null
    , var tmplName: String? = null
    , var isNoShow: Boolean = false //근태에서 노출하지 않기 위한 필드
    , var schedule: String? = null
    , var desc: String? = null
    , var scheduleColor: Int = 0xffffffffL.toInt()
    , var state: Int = 0

    , var scheduleHour: String? = null
    , var workHour: String? = null

    , var schedulePTime: String? = null
    , var workPTime: String? = null

    , var scheduleWorkplace: String? = null
    , private var workWorkplace: String? = null

    , var restTime: String? = null
) : TaskData(), Serializable, IContentData {

    // Returns the SCH_BREAK_TIME text as received; it stays a string here, so any conversion into
    // times or durations is up to the caller.
    override fun getSchBreakTime(): String? {
        return SCH_BREAK_TIME
    }

    // Prefers the actual place name ATT_WORKPLACE_NAME and falls back to InPlace (the
    // ATTENDANCE_WORKPLACE key) when it is null or "", since TextUtils.isEmpty treats both alike;
    // e.g. ATT_WORKPLACE_NAME = "" and InPlace = "Main office" gives "Main office", and if both
    // are empty the fallback is returned as is, possibly null.
    override fun getWorkWorkplace(): String? {
        return if (!TextUtils.isEmpty(ATT_WORKPLACE_NAME)) {
            ATT_WORKPLACE_NAME
        } else {
            InPlace //출근장소
        }
    }

    // Exposes only the day-off type name; the matching SCH_DAY_OFF_TYPE_ID is kept in the record
    // but not returned here.
    override fun getScheduleDayOffTypeName(): String? {
        return SCH_DAY_OFF_TYPE_NAME
    }

    override fun getSchWorkWorkplaceCode(): String? {
        return SCH_WORKPLACE_CODE
    }

    // SCH_WORKPLACE_NAME is filled from either the SCH_WORKPLACE_NAME key or the alternate
    // SCH_WORKPLACE key, so this getter works with both response shapes; if both keys appear, Gson
    // keeps the one it reads last.
    override fun getSchWorkplace(): String? {
        return SCH_WORKPLACE_NAME
    }

    // Despite the is-prefix this returns the raw code string, not a Boolean, and null when the key
    // was absent.
    override fun isHalfLeave(): String? {
        return SCH_IS_HALF_LEAVE
    }

    // Turns a null SCH_LEAVE_TYPE_NAME into "" to honour the non-null String return type; a
    // present name is returned unchanged.
    override fun getLeaveTypeName(): String {
        return if (SCH_LEAVE_TYPE_NAME != null) SCH_LEAVE_TYPE_NAME.toString() else ""
    }

    // Each ABNORMAL_* getter passes one raw string straight through with no interpretation, null
    // when its key was absent.
    override fun getAbnormalTWA(): String? {
        return ABNORMAL_TWA
    }

    override fun getAbnormalNSA(): String? {
        return ABNORMAL_NSA
    }

    // Backed by the ABNORMAL_OWA field.
    override fun getAbnormalQWA(): String? {
        return ABNORMAL_OWA
    }

    override fun getAbnormalMOD(): String? {
        return ABNORMAL_MOD
    }

    override fun getAbnormalACO(): String? {
        return ABNORMAL_ACO
    }

    // STAY_RATE is 0 when the key is absent, because every constructor parameter has a default and
    // Gson builds the object through the resulting no-argument constructor.
    override fun getStayRate(): Float {
        return STAY_RATE
    }

    override fun getStayData(): String? {
        return STAY_DATA
    }

    // tmplColor and tmplName come from the extra fields, which carry no @SerializedName key unlike
    // the server fields above them.
    override fun getSchTemplateColor(): String? {
        return tmplColor
    }

    override fun getSchTemplateName(): String? {
        return tmplName
    }

    // SCH_ETC_MEMO is returned raw and may be null.
    override fun getSchMemo(): String? {
        return SCH_ETC_MEMO
    }

    // Same null-to-"" rule as getLeaveTypeName, so callers can compare the schedule type against
    // codes without a null check.
    override fun getScheduleType(): String {
        return if (SCH_TYPE != null) SCH_TYPE.toString() else ""
    }

    // SCH_DATE is not parsed, unlike the time getters; null becomes "".
    override fun getScheduleDate(): String {
        return if (SCH_DATE != null) SCH_DATE.toString() else ""
    }

    // Returns null without calling parseDateTime when SCH_QUITTING_TIME is null; any non-null
    // text, blank included, is handed to parseDateTime, and a new DateTime is made on every call,
    // so keep the result if it is read repeatedly.
    override fun getSchQuittingTime(): DateTime? {
        return if (SCH_QUITTING_TIME != null) {
            SCH_QUITTING_TIME?.parseDateTime()
        } else {
            null
        }
    }

    // Same null guard as getSchQuittingTime, written as one expression, for the planned check-in
    // time.
    override fun getSchAttendanceTime(): DateTime? {
        return if (SCH_ATTENDANCE_TIME != null) SCH_ATTENDANCE_TIME?.parseDateTime() else null
    }

    // The masked image strings are exposed; the unmasked ATTENDANCE_AUTH_IMG and QUITTING_AUTH_IMG
    // fields have no getter here.
    override fun getQuitMaskedImg(): String? {
        return QUIT_MASKED_IMG //퇴근이미지
    }

    override fun getAttMaskedImg(): String? {
        return ATT_MASKED_IMG //출근이미지
    }

    // 퇴근시간
    override fun getQuittingTime(): DateTime? {
        // Actual check-out time parsed from QUITTING_TIME on each call; null when that field is
        // null.
        return if (QUITTING_TIME != null) {
            QUITTING_TIME?.parseDateTime()
        } else {
            null
        }
    }

    // 출근시간
    override fun getAttendanceTime(): DateTime? {
        // Actual check-in time from ATTENDANCE_TIME with the same null rule; compare with
        // getSchAttendanceTime for the planned value.
        return if (ATTENDANCE_TIME != null) {
            ATTENDANCE_TIME?.parseDateTime()
        } else {
            null
        }
    }

    // LATE_TIME is returned as received and defaults to 0 when the key is missing.
    override fun getLateTime(): Int {
        return LATE_TIME
    }

    // EARLY_TIME also defaults to 0, so a 0 here cannot tell a missing key from a value the server
    // sent as 0.
    override fun getEarlyTime(): Int {
        return EARLY_TIME
    }

    // Returned as the raw code string rather than a Boolean, so callers compare it with the code
    // letters themselves.
    override fun isAutoCheckout(): String? {
        return IS_AUTO_CHECKOUT
    }

    // Uses ATT_TEMP_WORKPLACE_NAME first and falls back to ATTENDANCE_TEMP_WORKPLACE_NAME when it
    // is null or ""; e.g. null and "Site B" gives "Site B". QUITTING_TEMP_WORKPLACE_NAME is not
    // consulted by this getter.
    override fun getZallaLinName(): String? {
        return if (!TextUtils.isEmpty(ATT_TEMP_WORKPLACE_NAME)) {
            ATT_TEMP_WORKPLACE_NAME
        } else {
            ATTENDANCE_TEMP_WORKPLACE_NAME
        }
    }

    // Returns the list as stored, null when the SCH_LEAVE_LIST key was absent, so callers must
    // null-check before iterating.
    override fun getSchLeaveList(): List<LEAVE_REQUEST>? {
        return SCH_LEAVE_LIST ?: null
    }

    // STATUS is passed through raw and may be null.
    override fun getStatus(): String? {
        return STATUS
    }

    // IS_EARLY codes such as "A" or "B" pass through unchanged and null becomes "", so a check
    // like isEarly() == "B" needs no null handling.
    override fun isEarly(): String {
        return if (IS_EARLY != null) IS_EARLY.toString() else ""
    }

    // Same null-to-"" rule for IS_LATE.
    override fun isLate(): String {
        return if (IS_LATE != null) IS_LATE.toString() else ""
    }

    // The companion object holds only the serialization version id.
    companion object {
        /**
         * Fixed id for Java serialization; data written under one value fails to deserialize with
         * InvalidClassException where the value differs, so change it only when previously
         * serialized records should be rejected.
         */
        private const val serialVersionUID: Long = -22L
    }
}
