/*
 * Gson-mapped, Java-serializable record whose @JvmField fields appear to Java callers as plain
 * public fields rather than getters and setters.
 */
package me.obteno.io.shared.telnolor

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import kotlin.jvm.JvmField

class Sales : Serializable {
    @SerializedName("CATEGORY_ID")
    @JvmField
    var categoryId: String? = null

    @SerializedName("IS_NUMBER_ONLY")
    @JvmField
    var isNumberOnly: String? = null

    @SerializedName("IS_REQUIRED")
    @JvmField
    var isRequired: String? = null

    @SerializedName("REG_DT")
    @JvmField
    var regDt: String? = null

    @SerializedName("SALES_IDX")
    @JvmField
    var salesIdx: Int? = null

    /**
     * These three default to empty strings and stay so when the JSON omits their key, because Gson
     * then keeps the constructor's values.
     */
    @SerializedName("SALES_ID")
    @JvmField
    var salesId = ""

    @SerializedName("SALES_NAME")
    @JvmField
    var salesName = ""

    @SerializedName("SALES_VAL")
    @JvmField
    var salesVal = ""

    companion object {
        /**
         * A fixed serialVersionUID lets serialized Sales objects be read back as long as this
         * value stays unchanged.
         */
        private const val serialVersionUID = -102L
    }
}
