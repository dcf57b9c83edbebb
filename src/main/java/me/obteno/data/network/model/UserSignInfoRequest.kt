/*
 * Sends signature and stamp values, and @Expose matters only when Gson excludes fields that lack
 * it.
 */
package me.obteno.data.network.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import kotlin.jvm.JvmField

data class UserSignInfoRequest (
    @Expose
    @SerializedName("signValue")
    @JvmField
    val signValue: String?,

    @Expose
    @SerializedName("stampValue")
    @JvmField
    val stampValue: String?
)
