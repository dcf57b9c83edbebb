/*
 * Lists the home card kinds, each tied to its title string resource.
 */
package me.obteno.io.architecture.staff.home.compose.card

import app.resources2.StringIds
import me.obteno.io.cps.R

enum class CardType(val titleResId : Int) {
    SCHEDULE(R.string.scheduleTitle),
    ATTENDANCE(R.string.attendanceTitle),
    TASK(R.string.taskTitle)
}
