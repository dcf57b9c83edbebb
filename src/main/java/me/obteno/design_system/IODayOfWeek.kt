/*
 * Maps Monday-first indices 0 to 6 to weekdays, each carrying the string resource id of its label.
 */
package me.obteno.design_system

import androidx.annotation.StringRes
import app.resources2.StringIds

enum class IODayOfWeek(@StringRes val resource: Int) {
    MONDAY(R.string.day_of_week_monday),
    TUESDAY(R.string.day_of_week_tuesday),
    WEDNESDAY(R.string.day_of_week_wednesday),
    THURSDAY(R.string.day_of_week_thursday),
    FRIDAY(R.string.day_of_week_friday),
    SATURDAY(R.string.day_of_week_saturday),
    SUNDAY(R.string.day_of_week_sunday);

    companion object {
        /**
         * Any index outside 0..6, such as 7 or -1, falls to the else branch and also yields
         * SUNDAY.
         */
        fun fromIndex(index: Int): IODayOfWeek = when(index) {
            0 -> MONDAY
            1 -> TUESDAY
            2 -> WEDNESDAY
            3 -> THURSDAY
            4 -> FRIDAY
            5 -> SATURDAY
            6 -> SUNDAY
            else -> SUNDAY
        }
    }
}
