package me.obteno.io.architecture.data.todo

import app.datetime.DateTimeUtils
import app.datetime.ServerTimeSync
import app.resources2.StringIds
import me.obteno.io.IOApp
import me.obteno.io.data.G
import me.obteno.io.shared.common.file.Attach
import me.obteno.io.shared.todo.Component
import me.obteno.io.shared.todo.ConfirmType
import me.obteno.io.shared.todo.ProgressType
import me.obteno.io.shared.todo.RepeatType
import me.obteno.io.shared.todo.StatusType
import me.obteno.io.shared.todo.TargetType
import me.obteno.io.shared.todo.Todo
import me.obteno.io.cps.R

fun Todo.formatDateRange(): String? {
    // Returns null when either bound is null or empty, so callers must handle a range that cannot
    // be shown.
    if (startDt.isNullOrEmpty() || endDt.isNullOrEmpty()) return null

    val start = DateTimeUtils.parseDate(startDt, DateTimeUtils.ISO_DATE_TIME)
    val end = DateTimeUtils.parseDate(endDt, DateTimeUtils.ISO_DATE_TIME)
    // Uses the shortest end format that stays unambiguous: on the same calendar day only the end
    // time prints, in the same year the end's year is dropped, and otherwise both ends print in
    // full. A range ending on the same day and month a year later fails both tests because the
    // year differs, so it takes the full form.
    return when {
        start.year == end.year && start.monthOfYear == end.monthOfYear && start.dayOfMonth == end.dayOfMonth -> {
            "${DateTimeUtils.DOT_DATE_WEEKDAY_MINUTE.print(start)} ~ ${DateTimeUtils.TIME_OF_DAY.print(end)}"
        }
        start.year == end.year -> {
            "${DateTimeUtils.DOT_DATE_WEEKDAY_MINUTE.print(start)} ~ ${DateTimeUtils.MONTH_DAY_WEEKDAY_TIME.print(end)}"
        }
        else -> {
            "${DateTimeUtils.DOT_DATE_WEEKDAY_MINUTE.print(start)} ~ ${DateTimeUtils.DOT_DATE_WEEKDAY_MINUTE.print(end)}"
        }
    }
}

fun Todo.formatEndDate(): String {
    // endDt goes to parseDate without the empty check that formatDateRange makes.
    val end = DateTimeUtils.parseDate(endDt, DateTimeUtils.ISO_DATE_TIME)
    return when {
        // Today is tested first, and tomorrow is judged against server time plus one day. Anything
        // else falls back to DOT_DATE_WEEKDAY_MINUTE.
        DateTimeUtils.isToday(end) -> "${IOApp.getLocalizedContext().getString(R.string.today)} ${DateTimeUtils.TIME_OF_DAY.print(end)}"
        DateTimeUtils.isSameDay(end, ServerTimeSync.getNow().plusDays(1)) -> "${IOApp.getLocalizedContext().getString(R.string.tomorrow)} ${DateTimeUtils.TIME_OF_DAY.print(end)}"
        else -> DateTimeUtils.DOT_DATE_WEEKDAY_MINUTE.print(end)
    }
}

fun G.ATTACH.ACTION?.toSharedAttachAction(): Attach.Action {
    // valueOf throws IllegalArgumentException if a name has no Attach.Action twin, and null
    // becomes NONE.
    return this?.let { Attach.Action.valueOf(it.name) } ?: Attach.Action.NONE
}

/**
 * The receiver is non-null, so there is no default, and an unmatched name throws
 * IllegalArgumentException.
 */
fun Component.Type.toDataComponentType(): G.TODO.COMPONENT.TYPE {
    return G.TODO.COMPONENT.TYPE.valueOf(name)
}

/**
 * Null maps to UNNECESSARY here and in toSharedConfirmType, so the default is the same in both
 * directions.
 */
fun ConfirmType?.toDataConfirmType(): G.TODO.CONFIRM_TYPE {
    return this?.let { G.TODO.CONFIRM_TYPE.valueOf(it.name) } ?: G.TODO.CONFIRM_TYPE.UNNECESSARY
}

fun G.TODO.CONFIRM_TYPE?.toSharedConfirmType(): ConfirmType {
    return this?.let { ConfirmType.valueOf(it.name) } ?: ConfirmType.UNNECESSARY
}

/**
 * Null maps to PROCESSING, matching toSharedProgressType.
 */
fun ProgressType?.toDataProgressType(): G.TODO.PROGRESS_TYPE {
    return this?.let { G.TODO.PROGRESS_TYPE.valueOf(it.name) } ?: G.TODO.PROGRESS_TYPE.PROCESSING
}

fun G.TODO.PROGRESS_TYPE?.toSharedProgressType(): ProgressType {
    return this?.let { ProgressType.valueOf(it.name) } ?: ProgressType.PROCESSING
}

/**
 * The receiver is non-null, and an unmatched constant name makes valueOf throw
 * IllegalArgumentException.
 */
fun RepeatType.toDataRepeatType(): G.TODO.REPEAT_TYPE {
    return G.TODO.REPEAT_TYPE.valueOf(name) ?: G.TODO.REPEAT_TYPE.ANNUALLY
}

/**
 * Null maps to WAIT, matching toSharedStatusType.
 */
fun StatusType?.toDataStatusType(): G.TODO.STATUS_TYPE {
    return this?.let { G.TODO.STATUS_TYPE.valueOf(it.name) } ?: G.TODO.STATUS_TYPE.WAIT
}

fun G.TODO.STATUS_TYPE?.toSharedStatusType(): StatusType {
    return this?.let { StatusType.valueOf(it.name) } ?: StatusType.WAIT
}

/**
 * Null maps to ALL_USER.
 */
fun TargetType?.toDataTargetType(): G.TODO.TARGET_TYPE {
    return this?.let { G.TODO.TARGET_TYPE.valueOf(it.name) } ?: G.TODO.TARGET_TYPE.ALL_USER
}
