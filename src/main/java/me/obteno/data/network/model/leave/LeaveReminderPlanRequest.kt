/*
 * Builds the JSON a user sends to submit leave plans for a reminder: the reminder id, a list of
 * dated items, and an optional sign file.
 */
package me.obteno.data.network.model.leave

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import kotlin.jvm.JvmField

class LeaveReminderPlanRequest {
    data class InsertByUser(
        @Expose
        @SerializedName("reminderId")
        @JvmField
        val reminderId: String,
        @Expose
        @SerializedName("planList")
        @JvmField
        val planList: List<Item>,
        @Expose
        @SerializedName("signFile")
        @JvmField
        val signFile: String?
    )

    /**
     * The JSON keys here are planDate and leaveUsageUnit, unlike date and usageUnit in the plan
     * item response.
     */
    data class Item(
        @Expose
        @SerializedName("planDate")
        @JvmField
        val planDate: String,
        @Expose
        @SerializedName("leaveUsageUnit")
        @JvmField
        val leaveUsageUnit: Double,
        @Expose
        @SerializedName("grantId")
        @JvmField
        val grantId: String?
    )
}
