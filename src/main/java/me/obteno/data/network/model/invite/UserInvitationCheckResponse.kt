/*
 * Gson reads a JSON object with a required country flag and a download link that may be null.
 */
package me.obteno.data.network.model.invite

import com.google.gson.annotations.SerializedName

data class UserInvitationCheckResponse(
    @SerializedName("isCountryProvided")
    val isCountryProvided: Boolean,

    @SerializedName("unprovidedCountryAppDownloadLink")
    val unprovidedCountryAppDownloadLink: String?,
)
