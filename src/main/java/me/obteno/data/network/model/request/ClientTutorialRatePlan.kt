/*
 * Holds one type string, which Gson reads and writes under key "type".
 */
package me.obteno.data.network.model.request

import com.google.gson.annotations.SerializedName

data class ClientTutorialRatePlan(
    @SerializedName("type")val type: String)
