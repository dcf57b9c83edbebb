/*
 * Holds one page of attendance trace modification requests as Gson reads it from a JSON reply,
 * along with the page, size, last, empty and totalElements paging fields and the statistics.
 */
package me.obteno.data.network.model.attendance

import com.google.gson.annotations.SerializedName

data class UserAttendanceTraceModificationRequestResponse(
    @SerializedName("content")
    val content: List<UserAttendanceTraceModificationRequest>,
    @SerializedName("page")
    val page: Int,
    @SerializedName("size")
    val size: Int,
    @SerializedName("last")
    val last: Boolean,
    @SerializedName("empty")
    val empty: Boolean,
    @SerializedName("totalElements")
    val totalElements: Int,
    @SerializedName("statistics")
    val statistics: Statistics
)
