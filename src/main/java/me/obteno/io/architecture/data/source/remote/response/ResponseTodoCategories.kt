/*
 * Gson response model whose body key holds an object with a categoryList array of Category items.
 */
package me.obteno.io.architecture.data.source.remote.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import me.obteno.io.net.data.baseHead
import me.obteno.io.shared.common.category.Category

/**
 * 투두 카테고리 정보.
 */
class ResponseTodoCategories : baseHead(), Serializable {
    companion object {
        private const val serialVersionUID = -61L
    }

    @SerializedName("body")
    @JvmField
    var body: BODY? = null

    /**
     * Output shows the default identity string of BODY, since BODY does not override toString.
     */
    override fun toString(): String = "ResponseTodoCategories(body=$body)"

    class BODY {
        @SerializedName("categoryList")
        @JvmField
        var categoryList: List<Category>? = null
    }
}
