/*
 * Maps the week start day in a user's work policy to java.time.DayOfWeek. When the user, its
 * policy or the start day is null, it falls back to the app's default first day of the week.
 */
package me.obteno.io.architecture.users.detail.ot

import app.text.AppUtils
import java.time.DayOfWeek
import me.obteno.core.common.enums.WeekDay
import me.obteno.io.shared.user.UserLegacy

fun UserLegacy?.toDayOfWeek(): DayOfWeek =
    when(this?.workPolicy?.workCycleWeekStartDay) {
        WeekDay.MON -> DayOfWeek.MONDAY
        WeekDay.TUE -> DayOfWeek.TUESDAY
        WeekDay.WED -> DayOfWeek.WEDNESDAY
        WeekDay.THU -> DayOfWeek.THURSDAY
        WeekDay.FRI -> DayOfWeek.FRIDAY
        WeekDay.SAT -> DayOfWeek.SATURDAY
        WeekDay.SUN -> DayOfWeek.SUNDAY
        else -> AppUtils.getFirstDayOfWeek()
    }
