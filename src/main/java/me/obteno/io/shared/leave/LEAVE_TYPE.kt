/*
 * Describes one kind of leave and how it is approved, granted and displayed, as public mutable
 * fields that Gson maps by upper-case JSON keys. It is open so other classes may extend it, and
 * LEAVE_REQUEST holds one as a nested field. Its id and name also accept the camel-case keys
 * leaveTypeId and leaveTypeName when reading, but Gson writes them under the upper-case names.
 * Fields with initializers keep those values when their key is absent from the JSON.
 */
package me.obteno.io.shared.leave

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlin.jvm.JvmField

// 휴가종류
open class LEAVE_TYPE : Serializable {
    companion object {
        /**
         * Pins this class's Java serialization identity; changing it makes previously serialized
         * instances fail to deserialize.
         */
        private const val serialVersionUID = -107139L
    }

    /**결제 단계*/
    @SerializedName("APRV_STEP")
    @JvmField
    var APRV_STEP: Int? = null

    /**결제종류스탭1*/
    @SerializedName("APRV_TYPE_STEP1")
    @JvmField
    var APRV_TYPE_STEP1: String? = null

    /**결제사용종류코드*/
    @SerializedName("APRV_USE")
    @JvmField
    var APRV_USE: String? = null

    /**첨부파일여부(첨부파일 종류)*/
    @SerializedName("ATTACH_TYPE")
    @JvmField
    var ATTACH_TYPE: String? = null

    /**지급 일수*/
    @SerializedName("GRANT_DAYS")
    @JvmField
    var GRANT_DAYS: Float? = null

    /**지급 초과 사용일 수*/
    @SerializedName("GRANT_OVER_MAX_DAYS")
    @JvmField
    var GRANT_OVER_MAX_DAYS: Float = 0f

    /**지급타입*/
    @SerializedName("GRANT_TYPE")
    @JvmField
    var GRANT_TYPE: String? = null

    /**기본휴가여부*/
    @SerializedName("IS_DEFAULT")
    @JvmField
    var IS_DEFAULT: String? = null

    /**휴가종류 삭제여부*/
    @SerializedName("IS_DISABLE")
    @JvmField
    var IS_DISABLE: String? = null

    /**리더변경허용여부*/
    @SerializedName("LEADER_MODIFY")
    @JvmField
    var LEADER_MODIFY: String? = null

    /**휴가설명*/
    @SerializedName("LEAVE_TYPE_DESC")
    @JvmField
    var LEAVE_TYPE_DESC: String? = null

    /**휴가종류ID*/
    @SerializedName(value = "LEAVE_TYPE_ID", alternate = ["leaveTypeId"])
    @JvmField
    var LEAVE_TYPE_ID: String? = null

    /**휴가종류이름*/
    @SerializedName(value = "LEAVE_TYPE_NAME", alternate = ["leaveTypeName"])
    @JvmField
    var LEAVE_TYPE_NAME: String? = null

    /**휴가종류메모힌트*/
    @SerializedName("MEMO_HINT")
    @JvmField
    var MEMO_HINT: String? = null

    /**유급타입*/
    @SerializedName("PAID_TYPE")
    @JvmField
    var PAID_TYPE: String? = null

    /**적용대상사원타입*/
    @SerializedName("TARGET_TYPE")
    @JvmField
    var TARGET_TYPE: String? = null

    /**휴가 종류 색상*/
    @SerializedName("LEAVE_TYPE_COLOR")
    @JvmField
    var LEAVE_TYPE_COLOR: String = "#5E9CF8"

    /**
     * Kept as a string rather than a number, and it stays "0" when the JSON has no UNIT_DAY key;
     * the same holds for UNIT_HALF and UNIT_QUARTER below.
     */
    @SerializedName("UNIT_DAY")
    @JvmField
    var UNIT_DAY: String = "0"

    @SerializedName("UNIT_HALF")
    @JvmField
    var UNIT_HALF: String = "0"

    @SerializedName("UNIT_QUARTER")
    @JvmField
    var UNIT_QUARTER: String = "0"

    /**
     * Unlike GRANT_OVER_MAX_DAYS, which is a Float, this value is a string with the same "0"
     * default.
     */
    @SerializedName("GRANT_OVER_USE")
    @JvmField
    var GRANT_OVER_USE: String = "0"
}
