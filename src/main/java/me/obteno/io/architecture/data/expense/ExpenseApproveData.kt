/*
 * Holds one approval record for an expense report on top of the inherited UserLegacy data. Gson
 * fills the fields from upper-case JSON keys, and @JvmField exposes them to Java as plain public
 * fields.
 */
package me.obteno.io.architecture.data.expense

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlin.jvm.JvmField
import me.obteno.io.shared.user.UserLegacy

class ExpenseApproveData: UserLegacy(), Serializable {
    @SerializedName("EXR_ID")
    @JvmField
    var exrId: String? = null

    @SerializedName("APRV_STEP")
    @JvmField
    var aprv_step: String? = null // 결재 단계

    /**
     * Gson maps by the annotation, so the property name need not match the key.
     */
    @SerializedName("APRV_STATUS")
    @JvmField
    var aprv_statue: String? = null // 결재 상태

    @SerializedName("REJECT_MSG")
    @JvmField
    var reject_msg: String? = null // 반려 또는 취소사유

    @SerializedName("REG_DT")
    @JvmField
    var reg_dt: String? = null // 생성일

    override fun toString(): String {
        // Values are joined with no separator, and inherited UserLegacy fields are left out.
        return "ExpenseApproveData{" +
                "EXR_ID='" + this.exrId + '\'' +
                "APRV_STEP='" + this.aprv_step + '\'' +
                "APRV_STATUS='" + this.aprv_statue + '\'' +
                "REJECT_MSG='" + this.reject_msg + '\'' +
                "REG_DT='" + this.reg_dt + '\'' +
                '}'
    }

    companion object {
        /**
         * Java deserialization checks this fixed ID instead of one computed from the class shape.
         */
        private const val serialVersionUID = -6894674136654676452L
    }
}
