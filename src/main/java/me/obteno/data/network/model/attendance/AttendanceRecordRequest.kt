package me.obteno.data.network.model.attendance

import com.google.gson.annotations.SerializedName

/**
 * Bodies of the attendance record calls, one nested class per record kind.
 */
class AttendanceRecordRequest {
    /**
     * A failed face authentication: the auth mode used, its result and why it failed.
     */
    data class FaceAuthFail(
        @SerializedName("authMode")
        val authMode: String,
        @SerializedName("authResult")
        val authResult: String,
        @SerializedName("authFailReason")
        val authFailReason: String?
    )
}
