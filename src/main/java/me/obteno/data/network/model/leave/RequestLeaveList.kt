/*
 * Holds one leave request row as Java-serializable, Gson-mapped public fields named like their
 * upper-case JSON keys. Every field is a nullable var that starts null, so missing keys stay null.
 */
package me.obteno.data.network.model.leave

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import kotlin.jvm.JvmField

class RequestLeaveList : Serializable {

    companion object {
        /**
         * Pins the serialization id; changing it makes previously serialized instances fail to
         * deserialize.
         */
        private const val serialVersionUID = -1238672L
    }

    @SerializedName("APRV_PROGRESS")
    @JvmField
    var APRV_PROGRESS: String? = null

    @SerializedName("APRV_STEP")
    @JvmField
    var APRV_STEP: Int? = null

    @SerializedName("IS_ATTACH")
    @JvmField
    var IS_ATTACH: String? = null

    /**
     * The declared type is the class LEAVE_TYPE, whose name matches the property.
     */
    @SerializedName("LEAVE_TYPE")
    @JvmField
    var LEAVE_TYPE: LEAVE_TYPE? = null

    @SerializedName("MOD_DT")
    @JvmField
    var MOD_DT: String? = null

    @SerializedName("PENDING_DAY")
    @JvmField
    var PENDING_DAY: Int? = null

    @SerializedName("REQUEST_DT")
    @JvmField
    var REQUEST_DT: String? = null

    @SerializedName("REQUEST_ID")
    @JvmField
    var REQUEST_ID: String? = null

    @SerializedName("REQUEST_MEMO")
    @JvmField
    var REQUEST_MEMO: String? = null

    @SerializedName("SCH_IS_HALF_LEAVE")
    @JvmField
    var SCH_IS_HALF_LEAVE: String? = null

    @SerializedName("SCH_TYPE")
    @JvmField
    var SCH_TYPE: String? = null

    @SerializedName("SCH_TYPE_NAME")
    @JvmField
    var SCH_TYPE_NAME: String? = null

    @SerializedName("TAKEN_DAY")
    @JvmField
    var TAKEN_DAY: Int? = null

    /**
     * Unlike the Int day counts above, this value is a Float.
     */
    @SerializedName("USAGE_UNIT")
    @JvmField
    var USAGE_UNIT: Float? = null

}
