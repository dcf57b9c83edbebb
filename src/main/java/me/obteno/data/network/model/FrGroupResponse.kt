/*
 * Gson-mapped response shapes for one kind of group, keyed by "frg" fields. Simple holds the
 * shared id, index, name and optional description and image fields. Menu and Info extend Simple
 * with flags for list and detail views. ListMenu and ListDivFilter wrap a "content" array. Step
 * describes one stage and its content count.
 */
package me.obteno.data.network.model

import com.google.gson.annotations.SerializedName

class FrGroupResponse {
    /**
     * Open, with a no-arg constructor and mutable fields, so Gson can build it directly; the
     * defaults remain when a key is absent.
     */
    open class Simple {
        @SerializedName("frgId")
        @JvmField
        var frgId: String = ""

        @SerializedName("frgIdx")
        @JvmField
        var frgIdx: Int = 0

        @SerializedName("frgName")
        @JvmField
        var frgName: String = ""

        @SerializedName("frgDesc")
        @JvmField
        var frgDesc: String? = null

        @SerializedName("frgImgType")
        @JvmField
        var frgImgType: String? = null

        @SerializedName("imgPath")
        @JvmField
        var imgPath: String? = null
    }

    /**
     * Gson also fills the inherited Simple fields, but the generated equals, hashCode and toString
     * use only these four constructor values, so two menus with different frgId compare equal.
     */
    data class Menu(
        @SerializedName("isFavorites")
        val isFavorites: Boolean,
        @SerializedName("favoritesIdx")
        val favoritesIdx: Int?,
        @SerializedName("isDisable")
        val isDisable: Boolean,
        @SerializedName("isNewContents")
        val isNewContents: Boolean
    ) : Simple()

    /**
     * A null content means the key was absent or null, which is different from an empty list.
     */
    data class ListMenu(
        @SerializedName("content")
        val content: List<Menu>?
    )

    /**
     * The JSON key isFrGroupOperator is read into isFrgOperator. As with Menu, equality ignores
     * the inherited Simple fields.
     */
    data class Info(
        @SerializedName("isFavorites")
        val isFavorites: Boolean,
        @SerializedName("favoritesIdx")
        val favoritesIdx: Int?,
        @SerializedName("isDisable")
        val isDisable: Boolean,
        @SerializedName("divList")
        val divList: List<FrDivResponse.Info>?,
        @SerializedName("isFrGroupOperator")
        val isFrgOperator: Boolean
    ) : Simple()

    data class Step(
        @SerializedName("stepIdx")
        val stepIdx: Int,
        @SerializedName("stepId")
        val stepId: String,
        @SerializedName("stepName")
        val stepName: String,
        @SerializedName("stepColor")
        val stepColor: String,
        @SerializedName("contentsCnt")
        val contentsCnt: Int
    )

    /**
     * Declared non-null, but Gson sets fields reflectively, so a missing "content" can still leave
     * it null.
     */
    data class ListDivFilter(
        @SerializedName("content")
        val content: List<FrDivResponse.Filter>
    )
}
