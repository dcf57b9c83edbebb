package me.obteno.io.architecture.staff.home.compose.card

import app.resources2.StringIds

/**
 * Each card kind carries the string resource id used for its title.
 */
enum class CardType(val titleResId : Int) {
    SCHEDULE(StringIds.scheduleTitle),
    ATTENDANCE(StringIds.attendanceTitle),
    TASK(StringIds.taskTitle)
}
