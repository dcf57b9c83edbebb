/*
 * Holds one leave type's settings as parsed from JSON with Gson. Each field is read under a key of
 * the same name via SerializedName and is exposed as a plain Java field by JvmField. Every field
 * has an initializer, so Gson can build the object through the no-arg constructor, and a key
 * missing from the JSON keeps its initializer value. Instances are also Java-serializable, and
 * toSharedLeaveType turns them into the shared model.
 */
package me.obteno.io.architecture.data.leave

import com.google.gson.annotations.SerializedName

import java.io.Serializable

open class LEAVE_TYPE : Serializable {
    companion object {
        /**
         * Changing this number makes Java deserialization reject instances written with the old
         * value.
         */
        private const val serialVersionUID: Long = -24
    }

    @SerializedName("LEAVE_TYPE_ID")
    @JvmField
    var LEAVE_TYPE_ID: String? = null

    @SerializedName("LEAVE_TYPE_NAME")
    @JvmField
    var LEAVE_TYPE_NAME: String? = null

    @SerializedName("LEAVE_TYPE_DESC")
    @JvmField
    var LEAVE_TYPE_DESC: String? = null

    /**
     * Same fallback color that LEAVE_USAGE_SUMMARY uses.
     */
    @SerializedName("LEAVE_TYPE_COLOR")
    @JvmField
    var LEAVE_TYPE_COLOR: String = "#5E9CF8"

    @SerializedName("TARGET_TYPE")
    @JvmField
    var TARGET_TYPE: String? = null

    /**
     * Unit flags are strings; by default only UNIT_DAY is "1", while UNIT_HALF and UNIT_QUARTER
     * are "0".
     */
    @SerializedName("UNIT_DAY")
    @JvmField
    var UNIT_DAY: String = "1"

    @SerializedName("UNIT_HALF")
    @JvmField
    var UNIT_HALF: String = "0"

    @SerializedName("UNIT_QUARTER")
    @JvmField
    var UNIT_QUARTER: String = "0"

    @SerializedName("PAID_TYPE")
    @JvmField
    var PAID_TYPE: String? = null

    @SerializedName("GRANT_TYPE")
    @JvmField
    var GRANT_TYPE: String? = null

    /**
     * Nullable, unlike GRANT_OVER_MAX_DAYS which falls back to 0f, so callers must handle a
     * missing grant count.
     */
    @SerializedName("GRANT_DAYS")
    @JvmField
    var GRANT_DAYS: Float? = null

    @SerializedName("GRANT_OVER_USE")
    @JvmField
    var GRANT_OVER_USE: String = "0"

    @SerializedName("GRANT_OVER_MAX_DAYS")
    @JvmField
    var GRANT_OVER_MAX_DAYS: Float = 0f

    @SerializedName("ATTACH_TYPE")
    @JvmField
    var ATTACH_TYPE: String? = null

    @SerializedName("LEADER_MODIFY")
    @JvmField
    var LEADER_MODIFY: String? = null

    @SerializedName("APRV_USE")
    @JvmField
    var APRV_USE: String? = null

    @SerializedName("APRV_STEP")
    @JvmField
    var APRV_STEP: Int? = null

    @SerializedName("APRV_TYPE_STEP1")
    @JvmField
    var APRV_TYPE_STEP1: String? = null

    /**
     * This and the next four cancel fields are the only ones toSharedLeaveType does not copy.
     */
    @SerializedName("APRV_CANCEL_ALLOWED_USER_DIRECTLY")
    @JvmField
    var APRV_CANCEL_ALLOWED_USER_DIRECTLY: String = "0"

    @SerializedName("APRV_CANCEL_ALLOWED_PAST")
    @JvmField
    var APRV_CANCEL_ALLOWED_PAST: String = "0"

    @SerializedName("APRV_CANCEL_ALLOWED_PRESENT")
    @JvmField
    var APRV_CANCEL_ALLOWED_PRESENT: String = "0"

    @SerializedName("APRV_CANCEL_ALLOWED_FUTURE")
    @JvmField
    var APRV_CANCEL_ALLOWED_FUTURE: String = "0"

    @SerializedName("APRV_CANCEL_ALLOWED_PAST_DAYS")
    @JvmField
    var APRV_CANCEL_ALLOWED_PAST_DAYS: Int = 0

    @SerializedName("MEMO_HINT")
    @JvmField
    var MEMO_HINT: String? = null

    @SerializedName("IS_DEFAULT")
    @JvmField
    var IS_DEFAULT: String? = null

    @SerializedName("IS_DISABLE")
    @JvmField
    var IS_DISABLE: String? = null
}
