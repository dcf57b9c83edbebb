/*
 * Open serializable category model whose three nullable fields Gson reads from camelCase or upper
 * snake-case keys, such as categoryId or CATEGORY_ID; @JvmField exposes each as a plain Java field
 * with no getter or setter.
 */
package me.obteno.io.shared.common.category

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import kotlin.jvm.JvmField

open class Category : Serializable {
    @SerializedName(value = "categoryId", alternate = arrayOf("CATEGORY_ID"))
    @JvmField
    var categoryId: String? = null
    @SerializedName(value = "categoryIdx", alternate = arrayOf("CATEGORY_IDX"))
    @JvmField
    var categoryIdx: Int? = null
    @SerializedName(value = "categoryName", alternate = arrayOf("CATEGORY_NAME"))
    @JvmField
    var categoryName: String? = null
}
