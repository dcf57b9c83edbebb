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
    /** A punch-in: the user and match checks and where it was made. */
    data class PunchIn(
        @SerializedName("userAuthType")
        val userAuthType: String,
        @SerializedName("matchType")
        val matchType: String,
    ) {
        @SerializedName("workplaceId")
        var workplaceId: String? = null
        @SerializedName("zallaLin")
        var zallaLin: ZallaLin? = null
        @SerializedName("wifiList")
        var wifiList: List<WorkplaceWiFiRequest.Wifi>? = null
        @SerializedName("abnormalReason")
        var abnormalReason: AttendanceAbnormalReason? = null
    }

    /** A punch-out of the check made at punch-in. */
    data class PunchOut(
        @SerializedName("checkId")
        val checkId: String,
        @SerializedName("userAuthType")
        val userAuthType: String,
        @SerializedName("matchType")
        val matchType: String,
    ) {
        @SerializedName("workplaceId")
        var workplaceId: String? = null
        @SerializedName("zallaLin")
        var zallaLin: ZallaLin? = null
        @SerializedName("wifiList")
        var wifiList: List<WorkplaceWiFiRequest.Wifi>? = null
        @SerializedName("abnormalReason")
        var abnormalReason: AttendanceAbnormalReason? = null
    }

    /** Going away (or moving) during the check, with its kind and note. */
    data class Away(
        @SerializedName("checkId")
        val checkId: String,
        @SerializedName("awayType")
        val awayType: String,
        @SerializedName("note")
        val note: String?,
    )

    /** The return from an away of the check. */
    data class BackToWork(
        @SerializedName("checkId")
        val checkId: String,
        @SerializedName("awayId")
        val awayId: String,
        @SerializedName("type")
        val type: String,
    ) {
        @SerializedName("workplaceId")
        var workplaceId: String? = null
        @SerializedName("zallaLin")
        var zallaLin: ZallaLin? = null
        @SerializedName("wifiList")
        var wifiList: List<WorkplaceWiFiRequest.Wifi>? = null
    }

    /** A temporary workplace: by its id, or described when it has none yet. */
    data class ZallaLin(
        @SerializedName("zallaLinId")
        val wpId: String?,
        @SerializedName("zallaLinName")
        val wpName: String? = null,
        @SerializedName("zallaLinLat")
        val wpLat: String? = null,
        @SerializedName("zallaLinLng")
        val wpLng: String? = null,
        @SerializedName("zallaLinReason")
        val wpReason: String? = null,
    )
}
