package me.obteno.io.architecture.data.leave

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlin.jvm.JvmField

/**
 * 휴가 신청 내역
 */
class LEAVE_REQUEST : Serializable {
    /**
     * One leave request row. Every field is nullable because Gson leaves any key the response
     * omits unset.
     */
    @SerializedName("REQUEST_ID")
    @JvmField
    var REQUEST_ID: String? = null

    @SerializedName("SCH_TYPE")
    @JvmField
    var SCH_TYPE: String? = null

    @SerializedName("SCH_TYPE_NAME")
    @JvmField
    var SCH_TYPE_NAME: String? = null

    @SerializedName("SCH_IS_HALF_LEAVE")
    @JvmField
    var SCH_IS_HALF_LEAVE: String? = null

    @SerializedName("REQUEST_MEMO")
    @JvmField
    var REQUEST_MEMO: String? = null

    @SerializedName("IS_ATTACH")
    @JvmField
    var IS_ATTACH: String? = null

    @SerializedName("REQUEST_DT")
    @JvmField
    var REQUEST_DT: String? = null

    /**
     * A code string such as P, E or C, not an enum, so unknown values pass through as is.
     */
    @SerializedName("APRV_PROGRESS")
    @JvmField
    var APRV_PROGRESS: String? = null // 결재 프로세스 상태 (P:진행, E:종료, C:반려, F:회수, R:재상신, D:삭제, REQ: 기안, WAIT:대기)

    @SerializedName("APRV_STEP")
    @JvmField
    var APRV_STEP: Int? = null

    @SerializedName("MOD_DT")
    @JvmField
    var MOD_DT: String? = null // 최종 일자

    /**
     * Counted in whole days as Int, while USAGE_UNIT below is a Float and can hold fractions.
     */
    @SerializedName("TAKEN_DAY")
    @JvmField
    var TAKEN_DAY: Int? = null // 조회한 날짜의 신청 연차 일수  (APS3인 경우, 서버에서 결제 대기중인 마지막 결제자(APRV_STEP 값에 따라) 정보 추출)


    @SerializedName("PENDING_DAY")
    @JvmField
    var PENDING_DAY: Int? = null // 조회한 날짜의 결제 대기 일수


    @SerializedName("LEAVE_TYPE")
    @JvmField
    var LEAVE_TYPE: LEAVE_TYPE? = null // 휴가정보 (현재 바코드는 오지 않는다.)
    @SerializedName("USAGE_UNIT")
    @JvmField
    var USAGE_UNIT: Float? = null

    companion object {
        private const val serialVersionUID = -5693589L
    }
}
