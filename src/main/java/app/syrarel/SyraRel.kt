/*
 * Gson model mapping an id and start, end and close date strings from JSON.
 */
package app.syrarel

import com.google.gson.annotations.SerializedName

data class SyraRel(
        @SerializedName("id") val id : Int,
        @SerializedName("startDate") val startDate : String,
        @SerializedName("endDate") val endDate : String,
        @SerializedName("closeDate") val closeDate : String
)
