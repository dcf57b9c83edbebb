/*
 * Holds one sales entry that Gson reads from upper-case JSON keys. Its fields are public to Java
 * code, and it can be stored through Java serialization.
 */
package me.obteno.data.network.model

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
     * Unlike the nullable fields above, id, name and value default to an empty string, and keep it
     * when the JSON key is absent.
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
        private const val serialVersionUID = -118L
    }
}
