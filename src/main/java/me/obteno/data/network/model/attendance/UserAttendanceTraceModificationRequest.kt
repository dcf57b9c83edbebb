/*
 * Summary of one modification request, holding its id, type, schedule date, status and request
 * time as JSON-named fields.
 */
package me.obteno.data.network.model.attendance

import com.google.gson.annotations.SerializedName

data class UserAttendanceTraceModificationRequest(
    @SerializedName("requestId") val requestId: Int,
    @SerializedName("requestType") val requestType: String,
    @SerializedName("schDate") val schDate: String,
    @SerializedName("status") val status: String,
    @SerializedName("requestDt") val requestDt: String
)
