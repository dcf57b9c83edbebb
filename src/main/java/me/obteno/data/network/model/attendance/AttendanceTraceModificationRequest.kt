/*
 * Holds one attendance trace modification request in JSON: its id, its user, its type, its
 * schedule and request dates as strings, a day count, and a status that alone may be null.
 */
package me.obteno.data.network.model.attendance

import com.google.gson.annotations.SerializedName
import me.obteno.data.network.model.user.UserDto

data class AttendanceTraceModificationRequest(
    @SerializedName("requestId")
    var requestId: Int,
    @SerializedName("user")
    var user: UserDto,
    @SerializedName("requestType")
    var requestType: String,
    @SerializedName("schDate")
    var schDate: String,
    @SerializedName("requestDt")
    var requestDt: String,
    @SerializedName("approveWaitDays")
    var approveWaitDays: Int,
    @SerializedName("status")
    var status: String?
)
