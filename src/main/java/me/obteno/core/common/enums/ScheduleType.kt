/*
 * Schedule kinds pairing a string code with a label resource; declaration order differs from code
 * order.
 */
package me.obteno.core.common.enums

import androidx.annotation.StringRes
import app.resources2.StringIds
import me.obteno.io.cps.R

enum class ScheduleType(val type: String, @StringRes val labelResId: Int) {
    WORK("1", R.string.schedule_type_work),
    DAYOFF("5", R.string.schedule_type_day_off),
    TRAINING("4", R.string.schedule_type_training),
    ETC("9", R.string.schedule_type_etc),
    HOLIDAY("2", R.string.schedule_type_day_off),
    LEAVE("3", R.string.schedule_type_leave),
    /**
     * STUDY shares code "4" and the training label with TRAINING, so the code alone does not
     * single out one entry.
     */
    STUDY("4", R.string.schedule_type_training),
    NO_SCHEDULE("0", R.string.schedule_type_no_schedule)
}
