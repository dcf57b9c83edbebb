/*
 * Defines the JSON shape of a leave reminder setting, which a Detail plan nests under its
 * reminderSetting key.
 */
package me.obteno.data.network.model.leave

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

class LeaveReminderSettingsResponse {
    /**
     * All four properties are declared non-null, and unitTypes arrives as a list of plain strings.
     */
    data class Default(
        @Expose @SerializedName("settingId") @JvmField var settingId: String,
        @Expose @SerializedName("aprvAutoRegNoBeforeDaysType") @JvmField var aprvAutoRegNoBeforeDaysType: String,
        @Expose @SerializedName("aprvAutoRegUse") @JvmField var aprvAutoRegUse: Boolean,
        @Expose @SerializedName("unitTypes") @JvmField var unitTypes: List<String>
    )
}
