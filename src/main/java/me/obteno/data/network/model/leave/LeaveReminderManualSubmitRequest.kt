/*
 * Request body carrying reminder IDs as the JSON array leaveReminderIds; an empty list serializes
 * as [].
 */
package me.obteno.data.network.model.leave

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class LeaveReminderManualSubmitRequest(
    @Expose
    @SerializedName("leaveReminderIds")
    @JvmField
    val leaveReminderIds: List<String>,
)
