/*
 * One close-execution entry that Gson reads from upper-case keys, with the dates left as raw
 * strings; @JvmField exposes each value to Java as a plain public field.
 */
package me.obteno.io.shared.schedule.valid

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import kotlin.jvm.JvmField

data class CLOSE_EXECUTIONS(
    @SerializedName("ID")
    @JvmField
    val ID: Int,

    @SerializedName("START_DATE")
    @JvmField
    val START_DATE: String,

    @SerializedName("END_DATE")
    @JvmField
    val END_DATE: String,

    @SerializedName("CLOSE_DATE")
    @JvmField
    val CLOSE_DATE: String
) : Serializable
