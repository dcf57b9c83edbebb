/*
 * Wraps a JSON object whose "ids" array holds string identifiers.
 */
package me.obteno.data.network.model

import com.google.gson.annotations.SerializedName

data class IdList(
    @SerializedName("ids")
    val ids: ArrayList<String>
)
