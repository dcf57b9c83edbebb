/*
 * Gson model for one lgrg group, keyed by lgrgId, with a nullable flag for unread reports.
 */
package me.obteno.data.network.model

import com.google.gson.annotations.SerializedName

data class NotReadLgrReportByLgrGroup(
    @SerializedName("lgrgName")
    val lgrgName: String?,
    @SerializedName("lgrgId")
    val lgrgId: String?,
    @SerializedName("hasNotReadLgrReport")
    val hasNotReadLgrReport: Boolean?
)
