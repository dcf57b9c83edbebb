/*
 * Gson model pairing a workplace state's ID with its name; both may be null.
 */
package me.obteno.data.network.model.workplace

import com.google.gson.annotations.SerializedName

class WorkplaceStateDto {

    data class Info(
        @SerializedName("stateId")
        val stateId: String?,
        @SerializedName("stateName")
        val stateName: String?
    )
}
