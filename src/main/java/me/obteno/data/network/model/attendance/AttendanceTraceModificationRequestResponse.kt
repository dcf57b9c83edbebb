/*
 * One page of modification requests with optional statistics.
 */
package me.obteno.data.network.model.attendance

import com.google.gson.annotations.SerializedName

/**
 * page, size and empty are private, so outside code working through results can only go by last
 * and totalElements.
 */
data class AttendanceTraceModificationRequestResponse(
    @SerializedName("content")
    var content: List<AttendanceTraceModificationRequest>,
    @SerializedName("page")
    private var page: Int,
    @SerializedName("size")
    private var size: Int,
    @SerializedName("last")
    var last: Boolean,
    @SerializedName("empty")
    private var empty: Boolean,
    @SerializedName("totalElements")
    var totalElements: Int,
    @SerializedName("statistics")
    var statistics: Statistics?
)
