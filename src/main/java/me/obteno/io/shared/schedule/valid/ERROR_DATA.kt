/*
 * Error payload that wraps the list of close-execution entries Gson reads from the
 * CLOSE_EXECUTIONS key.
 */
package me.obteno.io.shared.schedule.valid

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import kotlin.jvm.JvmField

data class ERROR_DATA(
    @SerializedName("CLOSE_EXECUTIONS")
    @JvmField
    val CLOSE_EXECUTIONS: List<CLOSE_EXECUTIONS>
) : Serializable
