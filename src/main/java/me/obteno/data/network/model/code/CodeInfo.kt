/*
 * Holds one day-off type as Gson reads it from upper-case JSON keys, with value equality generated
 * over all three fields.
 */
package me.obteno.data.network.model.code

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CodeInfo(
    @SerializedName("DAYOFF_TYPE_ID")
    var dayOffTypeId: String? = null,
    @SerializedName("DAYOFF_TYPE_NAME")
    var dayOffTypeName: String? = "",
    @SerializedName("IS_DEFAULT")
    val isDefault: String? = "0"
) : Serializable
