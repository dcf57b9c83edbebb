/*
 * Holds one approval step for a request. Gson maps it to and from JSON through the SerializedName
 * keys, and it is also Java-serializable. A new step defaults to step 1, zero extra approvers and
 * not final.
 */
package me.obteno.io.architecture.data.ot

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import me.obteno.io.shared.user.UserLegacy

data class APRV_STEP_INFO(

    @SerializedName("APRV_USER_INFO")
    var APRV_USER_INFO: UserLegacy? = null,

    @SerializedName("APRV_STEP")
    var APRV_STEP: Int = 1,

    @SerializedName("APRV_PROCESS")
    var APRV_PROCESS: String? = null,

    @SerializedName("REJECT_MSG")
    var REJECT_MSG: String? = null,

    @SerializedName("REG_DT")
    var REG_DT: String? = null,

    @SerializedName("ADDITIONAL_APRV_USER_CNT")
    var ADDITIONAL_APRV_USER_CNT: Int = 0,

    // 최종 승인자
    @SerializedName("FINAL_APRV")
    var FINAL_APRV: Boolean = false
) : Serializable {

    override fun toString(): String {
        return "APRV_INFO(APRV_USER_INFO=$APRV_USER_INFO, APRV_STEP=$APRV_STEP, APRV_PROCESS=$APRV_PROCESS, REJECT_MSG=$REJECT_MSG, ADDITIONAL_APRV_USER_CNT=$ADDITIONAL_APRV_USER_CNT, FINAL_APRV=$FINAL_APRV)"
    }

    companion object {
        /**
         * This is a compile-time constant. If it changes, Java deserialization rejects instances
         * that were serialized before.
         */
        private const val serialVersionUID = (-34 + -69).toLong()
    }
}
