/*
 * Carries limitSeconds under the same JSON key, as a mutable public JVM field.
 */
package me.obteno.data.network.model.attendance

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import kotlin.jvm.JvmField

data class AttendanceOtpSendResponse(
    @Expose
    @SerializedName("limitSeconds")
    @JvmField
    var limitSeconds: Int
)
