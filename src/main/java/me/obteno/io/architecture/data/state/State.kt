/*
 * Gson-mapped, Java-serializable record pairing a nullable state identifier with a nullable name.
 */
package me.obteno.io.architecture.data.state

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class State(@SerializedName("stateId") var stateId: String?,
                 @SerializedName("stateName") var stateName: String?
) : Serializable
