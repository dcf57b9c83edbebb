/*
 * Gson-mapped invite settings: each SerializedName ties a property to an upper-case JSON key, and
 * Serializable lets instances be passed as serialized objects.
 */
package me.obteno.core.config.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class InviteConfig(
    @SerializedName("COUNTRY_PROVIDED")
    val isCountryProvided:Boolean,
    @SerializedName("UNPROVIDED_COUNTRY_APP_DOWNLOAD_LINK")
    val unprovidedCountryAppDownloadLink:String?,
    @SerializedName("MARKETING_AVAILABLE_START_TIME")
    val marketingAvailableStartTime:String?,
    @SerializedName("MARKETING_AVAILABLE_END_TIME")
    val marketingAvailableEndTime:String?
) : Serializable
