/*
 * Describes one product group from the server: its identity, category and brand, the collected and
 * total counts, and the nested ProductData entries. Three client-side flags track selection,
 * collapse and checkbox visibility, and collectedLabel formats the two counts for display.
 */
package me.obteno.data.network.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ProductGroupData : Serializable {
    @SerializedName("PRODUCT_GROUP_ID")
    var PRODUCT_GROUP_ID: String? = null

    @SerializedName("PRODUCT_GROUP_NAME")
    var PRODUCT_GROUP_NAME: String? = null

    @SerializedName("COLLECT_VALUE")
    var COLLECT_VALUE: String? = null

    @SerializedName("COLLECT_RATE")
    var COLLECT_RATE: String? = null

    @SerializedName("CATEGORY_ID")
    var CATEGORY_ID: String? = null

    @SerializedName("CATEGORY_NAME")
    var CATEGORY_NAME: String? = null

    @SerializedName("BRAND_ID")
    var BRAND_ID: String? = null

    /**
     * Declared as Int with default 0, so a response without CNT_TOTAL or CNT_COLLECTED leaves 0
     * rather than null.
     */
    @SerializedName("CNT_TOTAL")
    var CNT_TOTAL: Int = 0

    @SerializedName("CNT_COLLECTED")
    var CNT_COLLECTED: Int = 0

    @SerializedName("PRODUCT_LIST")
    var PRODUCT_LIST: List<ProductData>? = null

    @SerializedName("BRAND_NAME")
    var BRAND_NAME: String? = null

    @SerializedName("BRAND_LOGO")
    var BRAND_LOGO: String? = null

    @SerializedName("BRAND_TYPE")
    var BRAND_TYPE: String? = null
    var isChecked: Boolean = false
    var isCollapsed: Boolean = false
    var visibleCheck: Boolean = false

    /**
     * Recomputed on each read. With CNT_COLLECTED 3 and CNT_TOTAL 10 it yields "(3/10)", and it
     * yields "(0/0)" before any counts arrive.
     */
    val collectedLabel: String
        get() = "($CNT_COLLECTED/$CNT_TOTAL)"

    /**
     * Omits the counts, PRODUCT_LIST, BRAND_LOGO, BRAND_TYPE and the three flags.
     */
    override fun toString(): String {
        return "ProductGroupData{" +
                "PRODUCT_GROUP_ID='" + PRODUCT_GROUP_ID + '\''.toString() +
                ", PRODUCT_GROUP_NAME='" + PRODUCT_GROUP_NAME + '\''.toString() +
                ", COLLECT_VALUE='" + COLLECT_VALUE + '\''.toString() +
                ", COLLECT_RATE='" + COLLECT_RATE + '\''.toString() +
                ", CATEGORY_ID='" + CATEGORY_ID + '\''.toString() +
                ", CATEGORY_NAME='" + CATEGORY_NAME + '\''.toString() +
                ", BRAND_ID='" + BRAND_ID + '\''.toString() +
                ", BRAND_NAME='" + BRAND_NAME + '\''.toString() +
                '}'.toString()
    }

    companion object {
        private const val serialVersionUID = -18L
    }
}
