/*
 * Wraps the close execution records that Gson reads from the CLOSE_EXECUTIONS key.
 */
package me.obteno.data.network.model.schedule.valid

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ERROR_DATA(
    @SerializedName("CLOSE_EXECUTIONS") @JvmField val CLOSE_EXECUTIONS: List<CLOSE_EXECUTIONS>
) : Serializable
