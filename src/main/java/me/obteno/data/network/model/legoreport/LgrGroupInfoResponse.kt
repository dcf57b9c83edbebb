/*
 * Holds the JSON model for a group menu entry, which Gson fills by reading each key named in
 * @SerializedName into the matching field. The outer class has no members of its own and only
 * groups the nested Menu type under one name.
 */
package me.obteno.data.network.model.legoreport

import com.google.gson.annotations.SerializedName

class LgrGroupInfoResponse {

    /**
     * Every field is a mutable var, so a Menu can be changed after parsing; lgrgIdx and
     * favoritesIdx are integer positions beside the isFavorites and other boolean flags.
     */
    data class Menu(
            @SerializedName("lgrgId")
            var lgrgId: String,
            @SerializedName("lgrgName")
            var lgrgName: String,
            @SerializedName("lgrgIdx")
            var lgrgIdx: Int,
            @SerializedName("isDisable")
            var isDisable: Boolean,
            @SerializedName("isDelete")
            var isDelete: Boolean,
            @SerializedName("isFavorites")
            var isFavorites: Boolean,
            @SerializedName("favoritesIdx")
            var favoritesIdx: Int,
            @SerializedName("isNewContents")
            var isNewContents: Boolean
    )
}
