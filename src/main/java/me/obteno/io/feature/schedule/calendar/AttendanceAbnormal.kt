package me.obteno.io.feature.schedule.calendar

import androidx.annotation.DrawableRes
import app.resources2.ResourceIds

/**
 * Each entry carries the drawable shown for that abnormal attendance kind; several entries may
 * share one icon.
 */
enum class AttendanceAbnormal(@DrawableRes val icon: Int) {
    /**
     * LATE and EARLY use the same icon, so they look alike on screen.
     */
    LATE(ResourceIds.ic_attendance_late_early),
    EARLY(ResourceIds.ic_attendance_late_early),
    MOD(ResourceIds.ic_attendance_mod),
    NSA(ResourceIds.ic_attendance_nsa),
    OWA(ResourceIds.ic_attendance_owa),
    TWA(ResourceIds.ic_attendance_twa),
    ACO(ResourceIds.ic_attendance_aco)
}
