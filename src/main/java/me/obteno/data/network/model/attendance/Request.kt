/*
 * Describes a change request for a record, holding the user, type, status, the records before and
 * after the change, an optional coordinate, a reason and a time.
 */
package me.obteno.data.network.model.attendance

import com.google.gson.annotations.SerializedName

import me.obteno.data.network.model.user.UserDto

data class Request(
    @SerializedName("requestId") val requestId: Int,
    @SerializedName("recordId") val recordId: Int,
    @SerializedName("checkId") val checkId: String,
    @SerializedName("user") val user: UserDto,
    @SerializedName("type") val type: String,
    @SerializedName("status") val status: String,
    @SerializedName("beforeRecord") val beforeRecord: Record?,
    @SerializedName("afterRecord") val afterRecord: Record,
    @SerializedName("requestCoordinate") val requestCoordinate: Coordinate?,
    @SerializedName("reason") val reason: String,
    @SerializedName("time") val time: String
)
