/*
 * Holds one brand record that Gson fills from JSON, binding each property to the key of the same
 * name; a key missing from the JSON leaves its default of null or 0.
 */
package me.obteno.io.shared.fm

import com.google.gson.annotations.SerializedName

import java.io.Serializable

open class BrandData : Serializable {
    @SerializedName("BRAND_BRAND_THUMBNAIL")
    var BRAND_BRAND_THUMBNAIL: String? = null

    @SerializedName("BRAND_ID")
    var BRAND_ID: String? = null

    @SerializedName("BRAND_IDX")
    var BRAND_IDX: Int = 0

    @SerializedName("BRAND_LOGO")
    var BRAND_LOGO: String? = null

    @SerializedName("BRAND_NAME")
    var BRAND_NAME: String? = null

    @SerializedName("BRAND_TYPE")
    var BRAND_TYPE: String? = null

    @SerializedName("COLLECT_CNT")
    var COLLECT_CNT: Int = 0

    @SerializedName("PRODUCT_GROUP_CNT")
    var PRODUCT_GROUP_CNT: Int = 0

    /**
     * RATES and VALUES are separate nullable lists, and nothing here keeps their lengths equal.
     */
    @SerializedName("RATES")
    var RATES: List<Float>? = null

    @SerializedName("VALUES")
    var VALUES: List<Int>? = null
}
