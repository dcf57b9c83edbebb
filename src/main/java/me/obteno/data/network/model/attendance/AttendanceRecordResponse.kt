/*
 * Maps one attendance record from JSON through Gson: the outer class only groups two nested data
 * classes, and AttendanceRecord embeds a WorkplaceInfoDto.Default and a ZallaLin under their own
 * keys. Every field is a nullable String or nested object, so a missing key comes through as null
 * rather than failing.
 */
package me.obteno.data.network.model.attendance

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import me.obteno.data.network.model.workplace.WorkplaceInfoDto

class AttendanceRecordResponse {

    /**
     * Times and ids stay as raw strings that callers must parse themselves. Any of them may be
     * null when the server leaves the key out.
     */
    data class  AttendanceRecord(
        @SerializedName("checkId")
        @Expose
        @JvmField
        var checkId: String?,
        @SerializedName("inoutType")
        @Expose
        @JvmField
        var inoutType: String?,
        @SerializedName("workplaceInfo")
        @Expose
        @JvmField
        var workplaceInfo: WorkplaceInfoDto.Default?,
        @SerializedName("attendanceTime")
        @Expose
        @JvmField
        var attendanceTime: String?,
        @SerializedName("quittingTime")
        @Expose
        @JvmField
        var quittingTime: String?,
        @SerializedName("awayId")
        @Expose
        @JvmField
        var awayId: String?,
        @SerializedName("awayType")
        @Expose
        @JvmField
        var awayType: String?,
        @SerializedName("awayStartTime")
        @Expose
        @JvmField
        var awayStartTime: String?,
        @SerializedName("awayEndTime")
        @Expose
        @JvmField
        var awayEndTime: String?,
        @SerializedName("zallaLin")
        @Expose
        @JvmField
        var zallaLin: ZallaLin?,
    )

    /**
     * Read from the zallaLin key. Like its parent, all five fields are nullable strings, and no
     * number parsing is done here.
     */
    data class ZallaLin(
        @SerializedName("zallaLinId")
        @Expose
        @JvmField
        var zallaLinId: String?,
        @SerializedName("zallaLinName")
        @Expose
        @JvmField
        var zallaLinName: String?,
        @SerializedName("zallaLinLat")
        @Expose
        @JvmField
        var zallaLinLat: String?,
        @SerializedName("zallaLinLng")
        @Expose
        @JvmField
        var zallaLinLng: String?,
        @SerializedName("zallaLinReason")
        @Expose
        @JvmField
        var zallaLinReason: String?,
    )
}
