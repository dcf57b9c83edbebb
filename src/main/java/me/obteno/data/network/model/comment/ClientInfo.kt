/*
 * Gson-mapped client account description nested in comments, holding identity, locale, currency,
 * timezone and settings values as plain strings.
 */
package me.obteno.data.network.model.comment

import com.google.gson.annotations.SerializedName

/**
 * Gson sets fields reflectively, so a key absent from the JSON can still leave a declared non-null
 * String null.
 */
data class ClientInfo(
    @SerializedName("clientId")
    val clientId: String,
    @SerializedName("clientName")
    val clientName: String,
    @SerializedName("clientDisplayName")
    val clientDisplayName: String,
    @SerializedName("locale")
    val locale: String,
    @SerializedName("language")
    val language: String,
    @SerializedName("countryCode")
    val countryCode: String,
    @SerializedName("currency")
    val currency: String,
    @SerializedName("timezone")
    val timezone: String,
    @SerializedName("trialExpiredDate")
    val trialExpiredDate: String,
    @SerializedName("userRegImgSettings")
    val userRegImgSettings: String
)
