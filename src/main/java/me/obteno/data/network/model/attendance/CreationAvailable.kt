/*
 * Holds a Gson-decoded answer on whether a record can be created, which record types are offered,
 * and an optional date.
 */
package me.obteno.data.network.model.attendance

import com.google.gson.annotations.SerializedName

data class CreationAvailable(
    @SerializedName("availability") val availability: Boolean,
    @SerializedName("availableRecordTypes") val availableRecordTypes: List<String>,
    @SerializedName("noInputPastRecordDate") val noInputPastRecordDate: String?
)
