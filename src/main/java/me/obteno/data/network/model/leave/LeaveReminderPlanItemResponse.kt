/*
 * Describes one planned leave day returned by the server: a date string, the amount of leave used,
 * and an optional grant id.
 */
package me.obteno.data.network.model.leave

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import kotlin.jvm.JvmField

class LeaveReminderPlanItemResponse {
    data class Default(
        @Expose
        @SerializedName("date")
        @JvmField
        var date: String,
        @Expose
        @SerializedName("usageUnit")
        @JvmField
        var usageUnit: Double,
        @Expose
        @SerializedName("grantId")
        @JvmField
        var grantId: String?
    )
}
