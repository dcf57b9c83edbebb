/*
 * Wraps a list response. The header comes from BaseHead, and BODY carries a status, a collection
 * date, a brand summary, the NO_SOLD_BRAND_LIST strings and the product groups.
 */
package me.obteno.data.network.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ProductList : BaseHead(), Serializable {
    @SerializedName("BODY")
    var body: BODY? = null

    override fun toString(): String {
        return ("ProductListV2{" +
                "HEADER=" + header +
                "BODY=" + body +
                '}'.toString())
    }

    companion object {
        private const val serialVersionUID = -886752169L
    }

    inner class BODY : Serializable {
        /**
         * Filled from either NO_SOLD or NO_COLLECT in the JSON; when written out, Gson uses
         * NO_SOLD.
         */
        @SerializedName("NO_SOLD", alternate = ["NO_COLLECT"])
        private var STATUS: String? = null

        @SerializedName("COLLECT_DATE")
        private var collectDate: String? = null

        @SerializedName("SUMMARY")
        private var summary: List<BrandData>? = null

        @SerializedName("NO_SOLD_BRAND_LIST")
        private var NO_SOLD_BRAND_LIST: List<String>? = null

        @SerializedName("LIST")
        private var list: List<ProductGroupData>? = null
    }
}
