/*
 * Serializable, mutable pair of a nullable state ID and name, read from matching JSON keys.
 */
package me.obteno.io.shared.state

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class State(
    @SerializedName("stateId") var stateId: String? = null,
    @SerializedName("stateName") var stateName: String? = null
): Serializable
