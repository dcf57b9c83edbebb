/*
 * Reports a date where leave clashes with existing overtime, carrying those entries and an
 * INVALID_TYPE string from the JSON.
 */
package me.obteno.data.network.model.schedule.valid

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import me.obteno.data.network.model.otw.RequestOtwResponse

/**
 * Java-serializing this also serializes the list, so its elements must be serializable.
 */
class INVALID_LEAVE_EXIST_OTW(
    @SerializedName("DATE")
    @JvmField
    var DATE: String? = null,

    @SerializedName("EXIST_OTW_LIST")
    @JvmField
    var EXIST_OTW_LIST: List<RequestOtwResponse.Info>? = null,

    @SerializedName("INVALID_TYPE")
    @JvmField
    var INVALID_TYPE: String? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = -39L
    }
}
