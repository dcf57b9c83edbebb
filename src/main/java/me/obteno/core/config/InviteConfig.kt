package me.obteno.core.config

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The SerializedName keys must match the payload exactly. Serializable lets it travel in an Intent
 * or Bundle. The marketing times stay raw strings.
 */
data class InviteConfig(
    /** 나라코드가 등록되어 있는지에 대한 정보 */
    @SerializedName("COUNTRY_PROVIDED")
    val isCountryProvided: Boolean,
    /** 나라코드가 등록되어 있지 않은 경우 값이 있음. */
    @SerializedName("UNPROVIDED_COUNTRY_APP_DOWNLOAD_LINK")
    val unprovidedCountryAppDownloadLink: String?,
    @SerializedName("MARKETING_AVAILABLE_START_TIME")
    val marketingAvailableStartTime: String?,
    @SerializedName("MARKETING_AVAILABLE_END_TIME")
    val marketingAvailableEndTime: String?
) : Serializable
