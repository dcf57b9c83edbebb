/*
 * Day-off type record that Gson reads from camelCase or upper-snake keys; each field is null when
 * absent.
 */
package me.obteno.io.shared.schedule

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class DayOffInfo(
    @SerializedName(alternate = ["DAYOFF_TYPE_ID"], value = "dayOffTypeId")
    val dayOffTypeId: String? = null,

    @SerializedName(alternate = ["DAYOFF_TYPE_IDX"], value = "dayOffTypeIdx")
    val dayOffTypeIdx: Int? = null,

    @SerializedName(alternate = ["DAYOFF_TYPE_NAME"], value = "dayOffTypeName")
    val dayOffTypeName: String? = null

) : Serializable {
    companion object {
        private const val serialVersionUID = -37L
    }

    /**
     * Declared outside the constructor, so equals, hashCode, copy and toString ignore it.
     */
    var isDefault = false
}
