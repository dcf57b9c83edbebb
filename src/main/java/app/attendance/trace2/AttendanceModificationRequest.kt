/*
 * Holds one attendance record modification request: its type and status, the record before and
 * after the change, and when and where it was requested. Once the request is handled, it also
 * holds the AttendanceModificationProcess result. Equality and hashing cover all fourteen fields,
 * including the nested records and the process, so two requests match only when every part
 * matches.
 */
package app.attendance.trace2

import me.obteno.domain.ext.me.obteno.io.shared.attendance.AttendanceTraceModificationRequestStatus
import me.obteno.domain.ext.me.obteno.io.shared.attendance.AttendanceTraceModificationRequestType
import me.obteno.io.shared.user.User
import org.joda.time.DateTime

/**
 * 근태관리 데이터 요청
 *
 * @param requestId 요청 ID
 * @param recordId 근태기록 ID
 * @param checkId 출퇴근 오브젝트의 CHECKID
 * @param user 사용자
 * @param requestType 요청타입
 * @param schDate 스케쥴일자
 * @param status 근태기록 요청 상태
 * @param beforeRecord 수정 전 데이터
 * @param afterRecord 수정 후 데이터
 * @param requestDt 요청일자
 * @param process 처리결과
 * @param requestUserLat 사용자 출퇴근 시 위도
 * @param requestUserLng 사용자 출퇴근 시 경도
 * @param reason 수정 사유
 */
data class AttendanceModificationRequest(
    val requestId: Int,
    val recordId: Int? = null,
    val checkId: String? = null,
    val user: User? = null,
    val requestType: AttendanceTraceModificationRequestType,
    val schDate: DateTime? = null,
    val status: AttendanceTraceModificationRequestStatus,
    val beforeRecord: AttendanceTraceRecordInfo? = null,
    val afterRecord: AttendanceTraceRecordInfo? = null,
    val requestDt: DateTime,
    val process: AttendanceModificationProcess? = null,
    val requestUserLat: Double = 0.0,
    val requestUserLng: Double = 0.0,
    val reason: String? = null
) {

    /**
     * Logs under the label AttendanceTraceModificationRequest rather than the class name. The
     * nested records and the process print through their own toString.
     */
    override fun toString(): String {
        return "AttendanceTraceModificationRequest(requestId=$requestId, recordId=$recordId, checkId=$checkId, user=$user, requestType=$requestType, schDate=$schDate, status=$status, beforeRecord=$beforeRecord, afterRecord=$afterRecord, requestDt=$requestDt, process=$process, requestUserLat=$requestUserLat, requestUserLng=$requestUserLng, reason=$reason)"
    }

    /**
     * Replaces the generated data-class equality with the same field-by-field check. A field added
     * to the constructor must also be added here and in hashCode, or equal requests may hash
     * apart.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AttendanceModificationRequest) return false

        if (requestId != other.requestId) return false
        if (recordId != other.recordId) return false
        if (checkId != other.checkId) return false
        if (user != other.user) return false
        if (requestType != other.requestType) return false
        if (schDate != other.schDate) return false
        if (status != other.status) return false
        if (beforeRecord != other.beforeRecord) return false
        if (afterRecord != other.afterRecord) return false
        if (requestDt != other.requestDt) return false
        if (process != other.process) return false
        // Coordinates are compared with compareTo, not ==, so 0.0 and -0.0 count as different and
        // NaN equals NaN. This matches Double.hashCode below, which keeps equals and hashCode
        // consistent.
        if (requestUserLat.compareTo(other.requestUserLat) != 0) return false
        if (requestUserLng.compareTo(other.requestUserLng) != 0) return false
        if (reason != other.reason) return false

        return true
    }

    override fun hashCode(): Int {
        var result: Int
        result = requestId.hashCode()
        // A null recordId adds 0, and a non-null one adds its own value, which is what
        // Int.hashCode returns. For example, requestId 5 and recordId 7 give 31 * 5 + 7 = 162 at
        // this step.
        result = 31 * result + (recordId ?: 0)
        result = 31 * result + (checkId?.hashCode() ?: 0)
        result = 31 * result + (user?.hashCode() ?: 0)
        result = 31 * result + requestType.hashCode()
        result = 31 * result + (schDate?.hashCode() ?: 0)
        result = 31 * result + status.hashCode()
        result = 31 * result + (beforeRecord?.hashCode() ?: 0)
        result = 31 * result + (afterRecord?.hashCode() ?: 0)
        result = 31 * result + requestDt.hashCode()
        result = 31 * result + (process?.hashCode() ?: 0)
        result = 31 * result + requestUserLat.hashCode()
        result = 31 * result + requestUserLng.hashCode()
        result = 31 * result + (reason?.hashCode() ?: 0)
        return result
    }
}
