/*
 * Holds one dropbox filter entry that Gson maps to and from JSON. Every property is nullable and
 * defaults to null, so any key missing from the payload leaves its field null rather than failing.
 */
package me.obteno.domain.ext.me.obteno.io.shared.todo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The alternate names let brand, product and product-category payloads all fill the same id, name
 * and thumbnailUrl fields. When Gson writes this class back out, it uses the primary brand keys.
 */
data class DropboxFilterItem(
    @Expose
    @SerializedName("dropboxFilterId")
    var dropboxFilterId: String? = null,
    @Expose
    @SerializedName("filterType")
    var filterType: String? = null,
    @Expose
    @SerializedName("dropboxIdx")
    var dropboxIdx: Int? = null,
    @Expose
    @SerializedName("isAll")
    var isAll: Boolean? = null,
    @Expose
    @SerializedName(value = "brandId", alternate = ["productId", "productCategoryId"])
    var id: String? = null,
    @Expose
    @SerializedName(value = "brandName", alternate = ["productName", "productCategoryName"])
    var name: String? = null,
    @Expose
    @SerializedName(value = "brandThumbnailUrl", alternate = ["productThumbnailUrl"])
    var thumbnailUrl: String? = null,
) : Serializable
