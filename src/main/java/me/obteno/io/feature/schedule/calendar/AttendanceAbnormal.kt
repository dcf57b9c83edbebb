/*
 * Maps each attendance abnormality kind to the drawable shown for it; LATE and EARLY share one
 * icon, and each other kind has its own.
 */
package me.obteno.io.feature.schedule.calendar

import androidx.annotation.DrawableRes
import app.resources2.ResourceIds
import me.obteno.io.cps.R

enum class AttendanceAbnormal(@DrawableRes val icon: Int) {
    LATE(R.drawable.ic_attendance_late_early),
    EARLY(R.drawable.ic_attendance_late_early),
    MOD(R.drawable.ic_attendance_mod),
    NSA(R.drawable.ic_attendance_nsa),
    OWA(R.drawable.ic_attendance_owa),
    TWA(R.drawable.ic_attendance_twa),
    ACO(R.drawable.ic_attendance_aco)
}
