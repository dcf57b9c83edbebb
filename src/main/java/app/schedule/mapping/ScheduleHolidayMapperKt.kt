/*
 * Copies a legacy holiday's date, name and kind into a new shared SCHEDULE_HOLIDAY without
 * conversion.
 */
package app.schedule.mapping

import me.obteno.domain.ext.me.obteno.io.shared.schedule.SCHEDULE_HOLIDAY

fun me.obteno.data.network.model.legacy.SCHEDULE_HOLIDAY.toScheduleHoliday(): SCHEDULE_HOLIDAY {
    val holiday = SCHEDULE_HOLIDAY()
    holiday.DATE = DATE
    holiday.HOLIDAY_NAME = HOLIDAY_NAME
    holiday.HOLIDAY_KIND = HOLIDAY_KIND
    return holiday
}
