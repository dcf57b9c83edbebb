/*
 * Describes a country's regional data as read from JSON and exposes it through the
 * SearchCustomItem accessors, so countries can be listed and picked like other search items.
 */
package me.obteno.io.architecture.data.account

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlin.jvm.JvmField
import me.obteno.io.architecture.common.search.SearchCustomItem

class Country : Serializable, SearchCustomItem {

    @SerializedName("countryCode")
    @JvmField
    var countryCode: String? = null

    @SerializedName("countryName")
    @JvmField
    var countryName: String? = null

    @SerializedName("locale")
    @JvmField
    var locale: String? = null

    @SerializedName("phoneCode")
    @JvmField
    var phoneCode: String? = null

    @SerializedName("currency")
    @JvmField
    var currency: String? = null

    @SerializedName("language")
    @JvmField
    var language: String? = null

    @SerializedName("timezone")
    @JvmField
    var timezone: String? = null

    @SerializedName("flagPath")
    @JvmField
    var flagPath: String? = null

    @SerializedName("timeZoneList")
    @JvmField
    var timeZoneList: List<String>? = null

    /**
     * Name, logo and id come from countryName, flagPath and countryCode, and each returns null
     * whenever its field is unset.
     */
    override fun getName(): String? = countryName

    override fun getLogo(): String? = flagPath

    override fun getId(): String? = countryCode

    override fun toString(): String {
        return "Country(countryCode=$countryCode, countryName=$countryName, locale=$locale" +
                ", phoneCode=$phoneCode, currency=$currency, language=$language, timezone=$timezone" +
                ", flagPath=$flagPath, timeZoneList=$timeZoneList)"
    }

    companion object {
        private const val serialVersionUID = 589411321609334398L
    }
}
