/*
 * Holds a task category read by Gson; each field accepts either its camelCase key or the
 * upper-case alternate, and is always written back under the camelCase key.
 */
package me.obteno.data.network.model.todo

import com.google.gson.annotations.SerializedName

class TdCategoryDto {
    companion object {
        private const val serialVersionUID: Long = -30L
    }

    data class Info constructor(
        @SerializedName(alternate = ["CATEGORY_ID"], value = "categoryId")
        val categoryId: String? = null,

        @SerializedName(alternate = ["CATEGORY_NAME"], value = "categoryName")
        val categoryName: String? = null,

        @SerializedName(alternate = ["CATEGORY_IDX"], value = "categoryIdx")
        val categoryIdx: String? = null//카테고리 순서
    )
}
