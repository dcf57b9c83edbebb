package me.obteno.data.network.model.attendance

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Bodies of the attendance record calls, one nested class per record kind.
 */
class AttendanceRecordRequest {
    /**
     * A failed face authentication: the auth mode used, its result and why it failed.
     */
    data class FaceAuthFail(
        @Expose
        @SerializedName("authMode")
        val authMode: String,
        @Expose
        @SerializedName("authResult")
        val authResult: String,
        @Expose
        @SerializedName("authFailReason")
        val authFailReason: String?
    )
    /** A punch-in: the user and match checks and where it was made. */
    data class PunchIn(
        @Expose
        @SerializedName("userAuthType")
        val userAuthType: String,
        @Expose
        @SerializedName("matchType")
        val matchType: String,
    ) {
        @Expose
        @SerializedName("workplaceId")
        var workplaceId: String? = null
        @Expose
        @SerializedName("zallaLin")
        var zallaLin: ZallaLin? = null
        @Expose
        @SerializedName("wifiList")
        var wifiList: List<WorkplaceWiFiRequest.Wifi>? = null
        @Expose
        @SerializedName("abnormalReason")
        var abnormalReason: AttendanceAbnormalReason? = null
    }

    /** A punch-out of the check made at punch-in. */
    data class PunchOut(
        @Expose
        @SerializedName("checkId")
        val checkId: String,
        @Expose
        @SerializedName("userAuthType")
        val userAuthType: String,
        @Expose
        @SerializedName("matchType")
        val matchType: String,
    ) {
        @Expose
        @SerializedName("workplaceId")
        var workplaceId: String? = null
        @Expose
        @SerializedName("zallaLin")
        var zallaLin: ZallaLin? = null
        @Expose
        @SerializedName("wifiList")
        var wifiList: List<WorkplaceWiFiRequest.Wifi>? = null
        @Expose
        @SerializedName("abnormalReason")
        var abnormalReason: AttendanceAbnormalReason? = null
    }

    /** Going away (or moving) during the check, with its kind and note. */
    data class Away(
        @Expose
        @SerializedName("checkId")
        val checkId: String,
        @Expose
        @SerializedName("awayType")
        val awayType: String,
        @Expose
        @SerializedName("note")
        val note: String?,
    )

    /** The return from an away of the check. */
    data class BackToWork(
        @Expose
        @SerializedName("checkId")
        val checkId: String,
        @Expose
        @SerializedName("awayId")
        val awayId: String,
        @Expose
        @SerializedName("type")
        val type: String,
    ) {
        @Expose
        @SerializedName("workplaceId")
        var workplaceId: String? = null
        @Expose
        @SerializedName("zallaLin")
        var zallaLin: ZallaLin? = null
        @Expose
        @SerializedName("wifiList")
        var wifiList: List<WorkplaceWiFiRequest.Wifi>? = null
    }

    /** A temporary workplace: by its id, or described when it has none yet. */
    data class ZallaLin(
        @Expose
        @SerializedName("zallaLinId")
        val wpId: String?,
        @Expose
        @SerializedName("zallaLinName")
        val wpName: String? = null,
        @Expose
        @SerializedName("zallaLinLat")
        val wpLat: String? = null,
        @Expose
        @SerializedName("zallaLinLng")
        val wpLng: String? = null,
        @Expose
        @SerializedName("zallaLinReason")
        val wpReason: String? = null,
    )
}
