/*
 * Holds one leave type as Gson reads it from JSON. Each property is bound to the upper-case key of
 * the same name and is exposed to Java as a plain field through @JvmField. Instances are also
 * Java-serializable.
 */
package me.obteno.data.network.model.leave

import com.google.gson.annotations.SerializedName

import java.io.Serializable

open class LEAVE_TYPE : Serializable {
    /**
     * This is a plain Float that starts at 0 when the key is missing. GRANT_DAYS, by contrast,
     * stays null, so for that field a missing value can be told apart from zero.
     */
    @SerializedName("GRANT_OVER_MAX_DAYS")
    @JvmField
    var GRANT_OVER_MAX_DAYS = 0f

    @SerializedName("APRV_STEP")
    @JvmField
    var APRV_STEP: Int? = null

    @SerializedName("LEAVE_TYPE_DESC")
    @JvmField
    var LEAVE_TYPE_DESC: String? = null

    /**
     * The colour defaults to a hex string, so the field has a value even when the response omits
     * this key.
     */
    @SerializedName("LEAVE_TYPE_COLOR")
    @JvmField
    var LEAVE_TYPE_COLOR: String = "#5E9CF8"

    /**
     * The unit flags are strings rather than booleans, and each starts as "0" until the JSON
     * supplies a value.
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

    @SerializedName("MEMO_HINT")
    @JvmField
    var MEMO_HINT: String? = null

    @SerializedName("LEAVE_TYPE_ID")
    @JvmField
    var LEAVE_TYPE_ID: String? = null

    @SerializedName("LEAVE_TYPE_NAME")
    @JvmField
    var LEAVE_TYPE_NAME: String? = null

    @SerializedName("ATTACH_TYPE")
    @JvmField
    var ATTACH_TYPE: String? = null

    @SerializedName("GRANT_DAYS")
    @JvmField
    var GRANT_DAYS: Float? = null

    @SerializedName("IS_DISABLE")
    @JvmField
    var IS_DISABLE: String? = null

    @SerializedName("IS_DEFAULT")
    @JvmField
    var IS_DEFAULT: String? = null

    @SerializedName("APRV_TYPE_STEP1")
    @JvmField
    var APRV_TYPE_STEP1: String? = null

    @SerializedName("APRV_USE")
    @JvmField
    var APRV_USE: String? = null

    @SerializedName("TARGET_TYPE")
    @JvmField
    var TARGET_TYPE: String? = null

    @SerializedName("GRANT_TYPE")
    @JvmField
    var GRANT_TYPE: String? = null

    @SerializedName("GRANT_OVER_USE")
    @JvmField
    var GRANT_OVER_USE: String = "0"

    @SerializedName("PAID_TYPE")
    @JvmField
    var PAID_TYPE: String? = null

    @SerializedName("LEADER_MODIFY")
    @JvmField
    var LEADER_MODIFY: String? = null

    companion object {
        /**
         * A fixed serialization version keeps earlier serialized instances readable after
         * compatible field changes.
         */
        private const val serialVersionUID = -107139L
    }
}
