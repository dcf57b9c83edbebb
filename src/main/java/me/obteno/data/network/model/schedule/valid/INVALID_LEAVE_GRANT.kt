/*
 * Describes a leave grant rejected on one date, naming the leave type by ID and name plus an
 * INVALID_TYPE string; every field defaults to null.
 */
package me.obteno.data.network.model.schedule.valid

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class INVALID_LEAVE_GRANT(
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
        private const val serialVersionUID = -27016L
    }
}
