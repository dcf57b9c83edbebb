/*
 * Holds a client's identity, regional settings and trial expiry as ten strings; with no
 * annotations, Gson would map each by its property name.
 */
package me.obteno.data.network.model

class ClientInfoDto {
    data class Simple(
        val clientId: String,
        val clientName: String,
        val clientDisplayName: String,
        val locale: String,
        val language: String,
        val countryCode: String,
        val currency: String,
        val timezone: String,
        val trialExpiredDate: String,
        val userRegImgSettings: String
    )
}
