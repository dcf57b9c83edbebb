/*
 * Maps each attendance action to the string resource shown as its title; the six entries carry no
 * other data or behaviour.
 */
package me.obteno.io.architecture.staff.home.compose.card.attendance

import androidx.annotation.StringRes
import app.resources2.StringIds
import me.obteno.io.cps.R

enum class AttendanceButtonType(@StringRes val titleResId: Int) {
    PUNCH_IN(R.string.attendancePunchIn),
    PUNCH_OUT(R.string.attendancePunchOut),
    MOVE(R.string.attendanceMove),
    AWAY(R.string.attendanceAway),
    RETURN(R.string.attendanceReturn),
    ARRIVE(R.string.attendanceArrive)
}
