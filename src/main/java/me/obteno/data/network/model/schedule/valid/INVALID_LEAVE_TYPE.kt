/*
 * Has the same fields and JSON keys as INVALID_LEAVE_GRANT but is a separate class for a rejected
 * leave type, with its own serialVersionUID.
 */
package me.obteno.data.network.model.schedule.valid

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class INVALID_LEAVE_TYPE(
    @SerializedName("DATE")
    @JvmField
    var DATE: String? = null,

    @SerializedName("INVALID_TYPE")
    @JvmField
    var INVALID_TYPE: String? = null,

    @SerializedName("LEAVE_TYPE_ID")
    @JvmField
    var LEAVE_TYPE_ID: String? = null,

    @SerializedName("LEAVE_TYPE_NAME")
    @JvmField
    var LEAVE_TYPE_NAME: String? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = -16L
    }
}
