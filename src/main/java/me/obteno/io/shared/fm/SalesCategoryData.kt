/*
 * Holds one sales category row that Gson fills from JSON, binding each property to the key of the
 * same name; a key missing from the JSON leaves its default of null, 0 or 0.0.
 */
package me.obteno.io.shared.fm

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class SalesCategoryData : Serializable {
    @SerializedName("BRAND_ID")
    var BRAND_ID: String? = null

    @SerializedName("BRAND_NAME")
    var BRAND_NAME: String? = null

    @SerializedName("CATEGORY_ID")
    var CATEGORY_ID: String? = null

    @SerializedName("CATEGORY_NAME")
    var CATEGORY_NAME: String? = null

    @SerializedName("COLLECT_VALUE")
    var COLLECT_VALUE: Int = 0

    @SerializedName("INCREASE_RATE")
    var INCREASE_RATE: Double = 0.0

    @SerializedName("INCREASE_VALUE")
    var INCREASE_VALUE: Int = 0

    @SerializedName("LW_COLLECT_VALUE")
    var LW_COLLECT_VALUE: Int = 0
}
