/*
 * Gson shape of one reminder history entry: an event type and a message, who recorded it, and
 * when.
 */
package me.obteno.data.network.model.leave

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import me.obteno.data.network.model.user.UserInfoDto

class LeaveReminderHistoryResponse {
    /**
     * historyId and regDt have non-null types, but Gson sets fields by reflection, so a missing
     * key still leaves them null at runtime.
     */
    data class Default(
        @Expose
        @SerializedName("historyId")
        @JvmField
        var historyId: String,
        @Expose
        @SerializedName("eventType")
        @JvmField
        var eventType: String?,
        @Expose
        @SerializedName("message")
        @JvmField
        var message: String?,
        @Expose
        @SerializedName("regUserInfo")
        @JvmField
        var regUserInfo: UserInfoDto.Default?,
        @Expose
        @SerializedName("regDt")
        @JvmField
        var regDt: String,
    )
}
