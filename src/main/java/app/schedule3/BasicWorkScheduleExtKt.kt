/*
 * Converts between per-weekday BasicWorkSchedule records and one BasicWorkInfo model, and builds
 * comma-joined weekday names for Compose. toBasicWorkInfo reads the shared fields from the first
 * schedule and the weekdays from all of them, while toSchedules copies one info into a schedule
 * for each selected weekday. Times travel as strings in the DateTimeUtils TIME_OF_DAY pattern,
 * formatted and parsed with that same pattern so they round-trip. groupSchedulesByKey buckets
 * schedules by key and orders the buckets by weekday, and toUserWorkSchedules turns each bucket
 * into one UserWorkSchedule.
 */
package app.schedule3

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.datetime.DateTimeUtils
import me.obteno.domain.ext.me.obteno.io.shared.code.DayOffType
import me.obteno.io.architecture.schedule.basicwork.model.BasicWorkInfo
import me.obteno.io.architecture.users.edit.adapter.data.UserWorkSchedule
import me.obteno.io.data.G.SCHEDULE
import me.obteno.io.data.G.WEEKDAY
import me.obteno.io.data.G.WEEKDAY.FRI
import me.obteno.io.data.G.WEEKDAY.MON
import me.obteno.io.data.G.WEEKDAY.SAT
import me.obteno.io.data.G.WEEKDAY.SUN
import me.obteno.io.data.G.WEEKDAY.THU
import me.obteno.io.data.G.WEEKDAY.TUE
import me.obteno.io.data.G.WEEKDAY.WED
import me.obteno.io.shared.schedule.BasicWorkSchedule
import me.obteno.io.shared.schedule.DayOffInfo
import org.joda.time.DateTime

internal fun List<BasicWorkSchedule>.toBasicWorkInfo(): BasicWorkInfo {
    // first() throws on an empty list, and apart from their weekday the other schedules' fields
    // are ignored.
    val info = first()
    return BasicWorkInfo(
        selectedWeekDays = this.getWeekDaysOf(),
        schType = info.getScheduleType(),
        dayOffType = info.dayOffTypeInfo?.toDayOffType(),
        workplace = info.workplaceInfo,
        startTime = info.attendanceTime?.parseTime(),
        endTime = info.quittingTime?.parseTime(),
        restTime = info.breakTime?.parseTime(),
        memo = info.memo
    )
}

internal fun BasicWorkInfo.toSchedules(): List<BasicWorkSchedule> {
    return selectedWeekDays.map { day ->
        day.toBasicWorkSchedule(this)
    }
}

@Composable
internal fun List<BasicWorkSchedule>.getScheduledDaysOfWeekText(): String {
    // Names are joined with ", ", so [MON, WED] yields the two weekday names in that order; an
    // empty list returns "".
    var text = ""
    // mapIndexed is inline, which lets the composable stringResource be called inside it; its
    // result list is discarded.
    this.mapIndexed { index, daySchedule ->
        if (index == 0) {
            text = stringResource(id = daySchedule.toWeekDay().strId)
        } else {
            val dayString = stringResource(id = daySchedule.toWeekDay().strId)
            text = "$text, $dayString"
        }
    }
    return text
}

@Composable
internal fun List<WEEKDAY>.getDaysOfWeekString(): String {
    var text = ""
    this.mapIndexed { index, weekDay ->
        if (index == 0) {
            text = stringResource(id = weekDay.strId)
        } else {
            val dayString = stringResource(id = weekDay.strId)
            text = "$text, $dayString"
        }
    }
    return text
}

internal fun List<BasicWorkSchedule>.getUnselectedWeekDays(): List<WEEKDAY> {
    // Starts from all seven days in MON..SUN order and removes each scheduled day, so schedules on
    // TUE and SAT leave [MON, WED, THU, FRI, SUN].
    val nowDays = arrayListOf(MON, TUE, WED, THU, FRI, SAT, SUN)
    this.map { schedule ->
        val removed = nowDays.remove(schedule.toWeekDay())
        removed
    }
    return nowDays
}

internal fun List<BasicWorkSchedule>.groupSchedulesByKey(): Map<String, ArrayList<BasicWorkSchedule>> {
    val map = hashMapOf<String, ArrayList<BasicWorkSchedule>>()
    this.map {
        // add returns true, so the elvis branch runs only when no list exists yet for this key.
        map[it.key]?.add(it)
            ?: run {
                map[it.key] = arrayListOf()
                map[it.key]!!.add(it)
            }
    }
    // toMap keeps insertion order, so groups whose first schedules fall on WED and MON come out
    // with the MON group first.
    return map.toList().sortedWith { o1, o2 ->
        // groups are ordered by the weekday of their first schedule
        compareValues(
            o1.second[0].toWeekDay().id, o2.second[0].toWeekDay().id
        )
    }.toMap()
}

internal fun List<BasicWorkSchedule>.toUserWorkSchedules(): List<UserWorkSchedule> {
    // Each group becomes one UserWorkSchedule, in the weekday order set by groupSchedulesByKey.
    return (this as ArrayList<BasicWorkSchedule>).groupSchedulesByKey().map { entry ->
        UserWorkSchedule(entry.value)
    }
}

internal fun DayOffInfo.toDayOffType(): DayOffType {
    return DayOffType(
        typeId = dayOffTypeId,
        typeName = dayOffTypeName,
        isDefault = isDefault
    )
}

internal fun BasicWorkSchedule.getScheduleType(): SCHEDULE {
    // valueOf throws IllegalArgumentException when schType is not the name of a SCHEDULE constant.
    return SCHEDULE.valueOf(schType)
}

internal fun List<BasicWorkSchedule>.getWeekDaysOf(): List<WEEKDAY> {
    return this.map { schedule ->
        schedule.toWeekDay()
    }
}

/**
 * A dayOfWeek that matches no weekday value falls back to MON.
 */
internal fun BasicWorkSchedule.toWeekDay() = when (dayOfWeek) {
    MON.value -> MON
    TUE.value -> TUE
    WED.value -> WED
    THU.value -> THU
    FRI.value -> FRI
    SAT.value -> SAT
    SUN.value -> SUN
    else -> MON
}

internal fun DayOffType.toDayOffInfo(): DayOffInfo {
    return DayOffInfo(
        dayOffTypeId = typeId,
        dayOffTypeName = typeName,
    ).apply {
        // isDefault is copied in apply after construction rather than through the constructor
        // call.
        this.isDefault = this@toDayOffInfo.isDefault
    }
}

private inline fun WEEKDAY.toBasicWorkSchedule(
    info: BasicWorkInfo
): BasicWorkSchedule {
    // A null schType is stored as the NOSCHEDULE name, which getScheduleType can read back, while
    // null times stay null.
    return BasicWorkSchedule(
        dayOfWeek = this.value,
        schType = info.schType?.name ?: SCHEDULE.NOSCHEDULE.name,
        attendanceTime = info.startTime?.formatTime(),
        quittingTime = info.endTime?.formatTime(),
        breakTime = info.restTime?.formatTime(),
        workplaceInfo = info.workplace,
        memo = info.memo,
        dayOffTypeInfo = info.dayOffType?.toDayOffInfo()
    )
}

internal fun DateTime.formatTime(): String {
    return DateTimeUtils.formatDate(this, DateTimeUtils.TIME_OF_DAY)
}

private fun String.parseTime(): DateTime {
    return DateTimeUtils.parseDate(this, DateTimeUtils.TIME_OF_DAY)
}
