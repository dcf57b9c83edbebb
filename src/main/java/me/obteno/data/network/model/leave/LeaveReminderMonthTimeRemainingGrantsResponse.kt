/*
 * Models a JSON body listing leave grants, each with an id, start and end dates kept as unparsed
 * strings, and day counts.
 */
package me.obteno.data.network.model.leave

import com.google.gson.annotations.SerializedName

data class LeaveReminderMonthTimeRemainingGrantsResponse(
    @SerializedName("grants")
    val grants: List<Grant>
) {

    data class Grant(
        @SerializedName("grantId")
        val grantId: String,
        @SerializedName("startDate")
        val startDate: String,
        @SerializedName("endDate")
        val endDate: String,
        @SerializedName("grantDays")
        val grantDays: Double,
        @SerializedName("remainingDays")
        val remainingDays: Double
    )
}
