/*
 * Holds one client's identifying and regional settings as a Gson-mapped, Java-serializable value;
 * every property is nullable and defaults to null, so a partial JSON object still deserializes.
 */
package me.obteno.io.architecture.data.account

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Client(
    @SerializedName("clientId")
    var clientId: String? = null,

    @SerializedName("clientName")
    var clientName: String? = null,

    @SerializedName("locale")
    var locale: String? = null,

    @SerializedName("language")
    var language: String? = null,

    @SerializedName("currency")
    var currency: String? = null,

    @SerializedName("countryCode")
    var countryCode: String? = null,

    @SerializedName("userRegImgSettings")
    var userRegImgSettings: String? = null
)
: Serializable
