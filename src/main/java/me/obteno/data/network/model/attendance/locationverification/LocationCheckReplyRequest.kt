/*
 * Builds the body that answers one location check call: the callId, a ReplyType from the shared
 * Attendance config, latitude and longitude, and rejectReason. rejectReason is non-null, so
 * callers must always pass a string.
 */
package me.obteno.data.network.model.attendance.locationverification

import com.google.gson.annotations.SerializedName

import me.obteno.core.common.legacy_config.Attendance.ReplyType

data class LocationCheckReplyRequest(
    @SerializedName("callId")
    val callId: String,
    @SerializedName("replyType")
    val replyType: ReplyType,
    @SerializedName("latitude")
    val latitude: Double,
    @SerializedName("longitude")
    val longitude: Double,
    @SerializedName("rejectReason")
    val rejectReason: String
)
