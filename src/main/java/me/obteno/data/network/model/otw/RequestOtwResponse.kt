/*
 * Models an overtime request as the server returns it. Info adds approval-state fields to the
 * schedule fields it inherits from UserScheduleOtw, and Gson maps them by their SerializedName
 * keys. The outer class only groups Info.
 */
package me.obteno.data.network.model.otw

import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

class RequestOtwResponse {
    /**
     * Info is Serializable through UserScheduleOtw, and it is open so other models can extend it.
     */
    open class Info : UserScheduleOtw() {
        @SerializedName(value = "PENDING_DAY")
        @JvmField
        var PENDING_DAY: Int? = null // 결재 대기일
        /**
         * Unlike the nullable PENDING_DAY, this is non-null and reads 0 when no value is given.
         */
        @SerializedName(value = "APRV_STEP")
        @JvmField
        var APRV_STEP // 현재결재 단계
                : Int = 0
        @SerializedName(value = "APRV_PROGRESS")
        @JvmField
        var APRV_PROGRESS // 진행상태
                : String? = null
        @SerializedName(value = "REQUEST_REASON")
        @JvmField
        var REQUEST_REASON // 신청사유
                : String? = null

        @SerializedName(value = "REQUEST_ID")
        @JvmField
        var REQUEST_ID // 결재신청번호
                : String? = null

        @SerializedName(value = "REQUEST_DT")
        @JvmField
        var REQUEST_DT // 결재신청일시
                : String? = null
    }

    companion object {
        private const val serialVersionUID = -87L
    }
}
