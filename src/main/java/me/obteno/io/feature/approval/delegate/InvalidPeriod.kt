/*
 * Gson-mapped start and end dates of one period, kept as raw strings.
 */
package me.obteno.io.feature.approval.delegate

import com.google.gson.annotations.SerializedName

data class InvalidPeriod(
    @SerializedName("startDate") val startDate: String,
    @SerializedName("endDate") val endDate: String
)
