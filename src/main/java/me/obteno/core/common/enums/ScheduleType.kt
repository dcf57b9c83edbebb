package me.obteno.core.common.enums

import androidx.annotation.StringRes
import app.resources2.StringIds

/**
 * Types are not unique. TRAINING and STUDY both use "4" and share a label, and HOLIDAY reuses the
 * day-off label of DAYOFF.
 */
enum class ScheduleType(val type: String, @StringRes val labelResId: Int) {
    WORK("1", StringIds.schedule_type_work),
    DAYOFF("5", StringIds.schedule_type_day_off),
    TRAINING("4", StringIds.schedule_type_training),
    ETC("9", StringIds.schedule_type_etc),
    HOLIDAY("2", StringIds.schedule_type_day_off),
    LEAVE("3", StringIds.schedule_type_leave),
    STUDY("4", StringIds.schedule_type_training),
    NO_SCHEDULE("0", StringIds.schedule_type_no_schedule)
}
