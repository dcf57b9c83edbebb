/*
 * Joins a request with an optional process object, each under its own JSON key.
 */
package me.obteno.data.network.model.attendance

import com.google.gson.annotations.SerializedName

data class AttendanceTraceModificationRequestDetailDTO(
    @SerializedName("request")
    var request: Request,
    @SerializedName("process")
    var process: Process?
)
