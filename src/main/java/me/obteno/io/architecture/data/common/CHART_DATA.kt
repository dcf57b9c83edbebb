/*
 * One chart point: a year-month label and its value.
 */
package me.obteno.io.architecture.data.common

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CHART_DATA(
    @SerializedName("YEAR_MONTH") var YEAR_MONTH: String? = null,
    @SerializedName("VALUE") var VALUE: Float = 0f,
): Serializable {
    companion object {
        private const val serialVersionUID: Long = -10397
    }
}
