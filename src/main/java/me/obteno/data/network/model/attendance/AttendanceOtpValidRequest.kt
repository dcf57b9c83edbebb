/*
 * Carries one OTP string under JSON key otp, exposed as a public JVM field.
 */
package me.obteno.data.network.model.attendance

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import kotlin.jvm.JvmField

data class AttendanceOtpValidRequest(
    @Expose
    @SerializedName("otp")
    @JvmField
    val otp: String
)
