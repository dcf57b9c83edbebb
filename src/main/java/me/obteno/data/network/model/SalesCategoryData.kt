/*
 * Holds one category and brand row with its values, read by Gson where each property name equals
 * its JSON key.
 */
package me.obteno.data.network.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class SalesCategoryData : Serializable {
    @SerializedName("CATEGORY_ID")
    var CATEGORY_ID: String? = null

    @SerializedName("CATEGORY_NAME")
    var CATEGORY_NAME: String? = null

    @SerializedName("BRAND_ID")
    var BRAND_ID: String? = null

    @SerializedName("BRAND_NAME")
    var BRAND_NAME: String? = null

    /**
     * The three integer values default to 0, and INCREASE_RATE to 0.0, when their key is missing.
     */
    @SerializedName("COLLECT_VALUE")
    var COLLECT_VALUE = 0

    @SerializedName("LW_COLLECT_VALUE")
    var LW_COLLECT_VALUE = 0

    @SerializedName("INCREASE_VALUE")
    var INCREASE_VALUE = 0

    @SerializedName("INCREASE_RATE")
    var INCREASE_RATE = 0.0
}
