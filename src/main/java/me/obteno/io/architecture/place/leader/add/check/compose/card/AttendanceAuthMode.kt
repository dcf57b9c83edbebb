/*
 * Attendance authentication modes that can be chosen: GPS or QR.
 */
package me.obteno.io.architecture.place.leader.add.check.compose.card

import androidx.compose.runtime.Stable

@Stable
enum class AttendanceAuthMode {
    GPS,
    QR
}
