/*
 * Holds one price entry for Gson and Java serialization. Its only constructor copies every field
 * from another PriceData.
 */
package me.obteno.data.network.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Copy constructor: later edits to the copy leave the source untouched, since every field is an
 * Int or an immutable String.
 */
class PriceData(priceData: PriceData) : Serializable {
    @SerializedName("PRICE_IDX")
    var PRICE_IDX: Int = priceData.PRICE_IDX
    @Expose
    @SerializedName("PRICE_ID")
    var PRICE_ID: String = priceData.PRICE_ID
    @SerializedName("PRICE_NAME")
    var PRICE_NAME: String = priceData.PRICE_NAME
    @Expose
    @SerializedName("PRICE_VAL")
    var PRICE_VAL: String = priceData.PRICE_VAL
    @Expose
    @SerializedName("IS_DEFAULT")
    var IS_DEFAULT: Int = priceData.IS_DEFAULT
    @SerializedName("PRICE_CHANGE_TYPE")
    var PRICE_CHANGE_TYPE: String = priceData.PRICE_CHANGE_TYPE


    /**
     * Builds a one-line debug form with string values in single quotes, for example
     * PriceData{PRICE_IDX=1, PRICE_ID='a', ...}.
     */
    override fun toString(): String {
        return "PriceData{" +
                "PRICE_IDX=" + PRICE_IDX +
                ", PRICE_ID='" + PRICE_ID + '\'' +
                ", PRICE_NAME='" + PRICE_NAME + '\'' +
                ", PRICE_VAL='" + PRICE_VAL + '\'' +
                ", IS_DEFAULT=" + IS_DEFAULT +
                ", PRICE_CHANGE_TYPE='" + PRICE_CHANGE_TYPE + '\'' +
                '}'
    }

    companion object {
        private const val serialVersionUID = -104L
    }
}
