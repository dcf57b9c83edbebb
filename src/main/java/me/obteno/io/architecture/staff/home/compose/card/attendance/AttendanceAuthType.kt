/*
 * Pairs each attendance authentication mode with its Punch.UserAuthType, which authType2 reads
 * back; only the Face case carries extra data, an optional face URL.
 */
package me.obteno.io.architecture.staff.home.compose.card.attendance

import me.obteno.io.shared.terms.Punch

sealed class AttendanceAuthType(private val authType: Punch.UserAuthType) {
    data class Face(private val faceUrl: String?): AttendanceAuthType(Punch.UserAuthType.FACE) {
        fun getFaceUrl(): String? = faceUrl
    }
    object NoAuth: AttendanceAuthType(Punch.UserAuthType.NONE)
    object OtpAuth: AttendanceAuthType(Punch.UserAuthType.OTP)

    open val authType2: Punch.UserAuthType
        get() = authType
}
