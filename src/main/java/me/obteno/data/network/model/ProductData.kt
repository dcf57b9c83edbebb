/*
 * Holds one product record parsed by Gson from a server response: brand, category, collection and
 * registration details as nullable strings, plus nested price, history and sales lists. Unmapped
 * client-side flags and counters sit beside them. update refreshes an existing instance from a
 * newly received one without touching those flags, and toString renders most fields into one
 * string.
 */
package me.obteno.data.network.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

class ProductData : Serializable {
    @SerializedName("BRAND_ID")
    var BRAND_ID: String? = null

    @SerializedName("BRAND_NAME")
    var BRAND_NAME: String? = null

    @SerializedName("BRAND_LOGO")
    var BRAND_LOGO: String? = null

    @SerializedName("BRAND_TYPE")
    var BRAND_TYPE: String? = null

    @Expose
    @SerializedName("PRODUCT_ID")
    var PRODUCT_ID: String? = null

    @SerializedName("PRODUCT_NAME")
    var PRODUCT_NAME: String? = null

    @SerializedName("PRODUCT_MODEL")
    var PRODUCT_MODEL: String? = null

    @Expose
    @SerializedName("CATEGORY_ID")
    var CATEGORY_ID: String? = null

    @SerializedName("COLLECT_ID")
    var COLLECT_ID: String? = null

    @SerializedName("CATEGORY_NAME")
    var CATEGORY_NAME: String? = null

    @Expose
    @SerializedName("COLLECT_MEMO")
    var COLLECT_MEMO: String? = null

    /**
     * A separate key from COLLECT_VAL; neither COLLECT_VALUE nor COLLECT_RATE is copied by update
     * or printed by toString.
     */
    @SerializedName("COLLECT_VALUE")
    var COLLECT_VALUE: String? = null

    @SerializedName("COLLECT_RATE")
    var COLLECT_RATE: String? = null

    @SerializedName("COLLECT_VAL")
    var COLLECT_VAL: String? = null

    @Expose
    @SerializedName("COLLECT_IMG")
    var COLLECT_IMG: String? = null

    @SerializedName("REG_DT")
    var REG_DT: String? = null

    @SerializedName("REG_USER_ID")
    var REG_USER_ID: String? = null

    @SerializedName("REG_USER_NAME")
    var REG_USER_NAME: String? = null

    @SerializedName("REG_USER_IMG")
    var REG_USER_IMG: String? = null

    @SerializedName("RETAILER_TYPE")
    var RETAILER_TYPE: String? = null

    @SerializedName("RETAILER_ID")
    var RETAILER_ID: String? = null

    /**
     * update assigns these lists by reference, so afterwards both records share the same list
     * objects.
     */
    @Expose
    @SerializedName("PRICE_LIST")
    var PRICE_LIST: ArrayList<PriceData>? = null

    @SerializedName("HISTORY")
    var HISTORY: ArrayList<HistoryData>? = null

    @Expose
    @SerializedName("COLLECT_DATE")
    var COLLECT_DATE: String? = null

    @SerializedName("CLIENT_ID")
    var CLIENT_ID: String? = null

    @Expose
    @SerializedName("SALES_LIST")
    var SALES_LIST: ArrayList<Sales>? = null

    @Expose
    @SerializedName("WORKPLACE_ID")
    var WORKPLACE_ID: String? = null
    /**
     * From here on, fields carry no JSON annotations and hold client-side state; update leaves all
     * of them unchanged.
     */
    var isChecked: Boolean = false

    var isSubTitle: Boolean = false

    var total: Int = 0

    var check: Int = 0

    var none: Int = 0

    /**
     * -1 when no sub title index is set
     */
    var subTitleIndex = -1

    var isUseImei = false

    /**
     * Starts true, while every other Boolean flag here starts false.
     */
    var isEnable = true

    /**
     * Copies the source's values as they are, nulls included, so a field that is null in
     * productData becomes null here. COLLECT_ID, COLLECT_VALUE, COLLECT_RATE, RETAILER_TYPE,
     * RETAILER_ID, CLIENT_ID and WORKPLACE_ID keep their current values.
     */
    fun update(productData: ProductData) {
        BRAND_ID = productData.BRAND_ID
        BRAND_NAME = productData.BRAND_NAME
        BRAND_LOGO = productData.BRAND_LOGO
        BRAND_TYPE = productData.BRAND_TYPE
        PRODUCT_ID = productData.PRODUCT_ID
        PRODUCT_NAME = productData.PRODUCT_NAME
        PRODUCT_MODEL = productData.PRODUCT_MODEL
        CATEGORY_ID = productData.CATEGORY_ID
        CATEGORY_NAME = productData.CATEGORY_NAME
        COLLECT_VAL = productData.COLLECT_VAL
        REG_DT = productData.REG_DT
        REG_USER_ID = productData.REG_USER_ID
        REG_USER_NAME = productData.REG_USER_NAME
        REG_USER_IMG = productData.REG_USER_IMG
        HISTORY = productData.HISTORY
        PRICE_LIST = productData.PRICE_LIST
        COLLECT_DATE = productData.COLLECT_DATE
        COLLECT_MEMO = productData.COLLECT_MEMO
        COLLECT_IMG = productData.COLLECT_IMG
        SALES_LIST = productData.SALES_LIST
    }

    /**
     * String fields are wrapped in single quotes, so a null shows as 'null'; lists print through
     * their own toString. BRAND_LOGO, COLLECT_ID, COLLECT_VALUE, COLLECT_RATE, SALES_LIST,
     * WORKPLACE_ID, isChecked, isUseImei and isEnable are left out.
     */
    override fun toString(): String {
        return "ProductData{" +
                "CLIENT_ID='" + CLIENT_ID + '\''.toString() +
                ", CATEGORY_ID='" + CATEGORY_ID + '\''.toString() +
                ", CATEGORY_NAME='" + CATEGORY_NAME + '\''.toString() +
                ", PRODUCT_ID='" + PRODUCT_ID + '\''.toString() +
                ", PRODUCT_NAME='" + PRODUCT_NAME + '\''.toString() +
                ", PRODUCT_MODEL='" + PRODUCT_MODEL + '\''.toString() +
                ", BRAND_ID='" + BRAND_ID + '\''.toString() +
                ", BRAND_NAME='" + BRAND_NAME + '\''.toString() +
                ", BRAND_TYPE='" + BRAND_TYPE + '\''.toString() +
                ", COLLECT_VAL='" + COLLECT_VAL + '\''.toString() +
                ", COLLECT_DATE='" + COLLECT_DATE + '\''.toString() +
                ", COLLECT_MEMO='" + COLLECT_MEMO + '\''.toString() +
                ", COLLECT_IMG='" + COLLECT_IMG + '\''.toString() +
                ", REG_DT='" + REG_DT + '\''.toString() +
                ", REG_USER_ID='" + REG_USER_ID + '\''.toString() +
                ", REG_USER_NAME='" + REG_USER_NAME + '\''.toString() +
                ", REG_USER_IMG='" + REG_USER_IMG + '\''.toString() +
                ", RETAILER_TYPE='" + RETAILER_TYPE + '\''.toString() +
                ", RETAILER_ID='" + RETAILER_ID + '\''.toString() +
                ", PRICE_LIST=" + PRICE_LIST +
                ", HISTORY=" + HISTORY +
                ", isSubTitle=" + isSubTitle +
                ", total=" + total +
                ", check=" + check +
                ", none=" + none +
                ", subTitleIndex=" + subTitleIndex +
                '}'.toString()
    }

    companion object {
        /**
         * Java serialization version id; changing it breaks reading ProductData objects that were
         * serialized under the old id.
         */
        private const val serialVersionUID = -24L
    }
}
