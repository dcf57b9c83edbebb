/*
 * Holds one close execution record, an integer ID plus three date strings, read by Gson from
 * upper-case JSON keys and Java-serializable.
 */
package me.obteno.data.network.model.schedule.valid

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CLOSE_EXECUTIONS(
    @SerializedName("ID") @JvmField val ID: Int,
    @SerializedName("START_DATE") @JvmField val START_DATE: String,
    @SerializedName("END_DATE") @JvmField val END_DATE: String,
    @SerializedName("CLOSE_DATE") @JvmField val CLOSE_DATE: String
) : Serializable
