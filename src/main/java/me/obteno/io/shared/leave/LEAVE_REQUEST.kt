/*
 * Holds one leave request as mutable, nullable fields that Gson reads and writes under the
 * upper-case keys named in each SerializedName, with the leave kind nested as a LEAVE_TYPE.
 * Because every constructor parameter has a default, Kotlin also emits a no-argument constructor,
 * so a key absent from the JSON leaves its field null. Java serialization of an instance also
 * needs the nested LEAVE_TYPE to be Serializable, which it is.
 */
package me.obteno.io.shared.leave

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlin.jvm.JvmField

data class LEAVE_REQUEST(

    /**휴가종류*/
    @SerializedName("LEAVE_TYPE")
    @JvmField
    var LEAVE_TYPE: LEAVE_TYPE? = null,

    /** 휴가 요청번호 */
    @SerializedName("REQUEST_ID")
    @JvmField
    var REQUEST_ID: String? = null,

    /** 스케줄 타입 ID */
    @SerializedName("SCH_TYPE")
    @JvmField
    var SCH_TYPE: String? = null,

    /** 스케줄 타입 이름 */
    @SerializedName("SCH_TYPE_NAME")
    @JvmField
    var SCH_TYPE_NAME: String? = null,

    /** 스케줄 하프 휴가 여부 */
    @SerializedName("SCH_IS_HALF_LEAVE")
    @JvmField
    var SCH_IS_HALF_LEAVE: String? = null,

    /** 사용 단위 */
    @SerializedName("USAGE_UNIT")
    @JvmField
    var USAGE_UNIT: Float? = null,

    /** 휴가 요청 메모 */
    @SerializedName("REQUEST_MEMO")
    @JvmField
    var REQUEST_MEMO: String? = null,

    /** 첨부파일 여부 */
    @SerializedName("IS_ATTACH")
    @JvmField
    var IS_ATTACH: String? = null,

    /** 휴가 요청일자 */
    @SerializedName("REQUEST_DT")
    @JvmField
    var REQUEST_DT: String? = null,

    /** 휴가 승인현황 */
    @SerializedName("APRV_PROGRESS")
    @JvmField
    var APRV_PROGRESS: String? = null,

    /**결제단계*/
    @SerializedName("APRV_STEP")
    @JvmField
    var APRV_STEP: Int? = null,

    /**휴가사용변경일시과정*/
    @SerializedName("MOD_DT")
    @JvmField
    var MOD_DT: String? = null,

    /**사용일수*/
    @SerializedName("TAKEN_DAY")
    @JvmField
    var TAKEN_DAY: Int? = null,

    /**대기중인 일수*/
    @SerializedName("PENDING_DAY")
    @JvmField
    var PENDING_DAY: Int? = null,
) : Serializable {
    companion object {
        /**
         * Fixed so serialized instances stay readable across builds; changing it makes earlier
         * serialized data fail to load.
         */
        private const val serialVersionUID = -120L
    }

}
