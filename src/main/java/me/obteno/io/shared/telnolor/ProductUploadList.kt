/*
 * Gson-mapped pair of a product id and a nullable Double, under the keys PRODUCT_ID and
 * COLLECT_VAL.
 */
package me.obteno.io.shared.telnolor

import com.google.gson.annotations.SerializedName

data class ProductUploadList (
    @SerializedName("PRODUCT_ID" ) var productId : String,
    @SerializedName("COLLECT_VAL") var collectVal : Double?,
)
