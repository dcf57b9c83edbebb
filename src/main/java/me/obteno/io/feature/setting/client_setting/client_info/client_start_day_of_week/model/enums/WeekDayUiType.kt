package me.obteno.io.feature.setting.client_setting.client_info.client_start_day_of_week.model.enums

import androidx.annotation.StringRes
import me.obteno.core.common.enums.WeekDay
import me.obteno.io.cps.R

/**
 * The days a client's schedule week can start on, as the settings screens show them; [type] is
 * the server's value (the same as [WeekDay.type]).
 */
enum class WeekDayUiType(val type: String, @StringRes val labelRes: Int) {
    MON(WeekDay.MON.type, R.string.monday),
    TUE(WeekDay.TUE.type, R.string.tuesday),
    WED(WeekDay.WED.type, R.string.wednesday),
    THU(WeekDay.THU.type, R.string.thursday),
    FRI(WeekDay.FRI.type, R.string.friday),
    SAT(WeekDay.SAT.type, R.string.saturday),
    SUN(WeekDay.SUN.type, R.string.sunday);
}

fun WeekDay.toWeekDayUiType(): WeekDayUiType = WeekDayUiType.entries.first { it.type == type }
