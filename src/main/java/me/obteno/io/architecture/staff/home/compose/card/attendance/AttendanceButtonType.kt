package me.obteno.io.architecture.staff.home.compose.card.attendance

import androidx.annotation.StringRes
import app.resources2.StringIds

/**
 * Each button type carries the string resource used as its visible title; order of entries follows
 * declaration.
 */
enum class AttendanceButtonType(@StringRes val titleResId: Int) {
    PUNCH_IN(StringIds.attendancePunchIn),
    PUNCH_OUT(StringIds.attendancePunchOut),
    MOVE(StringIds.attendanceMove),
    AWAY(StringIds.attendanceAway),
    RETURN(StringIds.attendanceReturn),
    ARRIVE(StringIds.attendanceArrive)
}
