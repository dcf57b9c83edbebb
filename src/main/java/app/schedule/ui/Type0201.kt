/*
 * Turns lists of schedule-validation violations into ItemsError blocks for display, with one
 * composable converter per violation kind. Each converter returns null when its input list is
 * null. Otherwise it builds a message plus entries, each made of a Level01Item header (a limit
 * label and the limit value), a Level02Item column heading, and Level03Item rows that pair a
 * formatted date or date range with a time value in the palette's primary color. Most converters
 * put all rows under one entry, but the per-day working-time and weekly-overtime converters emit
 * one entry per input record. They must be called from composition because their text comes from
 * stringResource.
 */
package app.schedule.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import datetime.format
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import me.obteno.core.common.utils.DateTimePrintFormat.HHmm
import me.obteno.core.common.utils.DateTimePrintFormat.yyyyMMddEEE
import me.obteno.io.feature.schedule.history.toTimeLabel
import me.obteno.io.shared.schedule.valid.InvalidMaternityMaxOverTimePerDay
import me.obteno.io.shared.schedule.valid.InvalidMaternityMaxOverTimePerWeek
import me.obteno.io.shared.schedule.valid.InvalidMaternityOverMaxWorkingTimePerDay
import me.obteno.io.shared.schedule.valid.InvalidOverWeekOtWorkTime
import me.obteno.io.shared.schedule.valid.InvalidWorkCycleOverTimeWorkTime
import me.obteno.io.shared.schedule.valid.InvalidWorkRange
import me.obteno.io.shared.schedule.work_policy.WorkPolicy
import app.graphics.palette.ColorPalette
import app.resources2.StringIds
import util2.parseDateTime
import me.obteno.io.cps.R

/**
 * Lists flexible-policy days whose scheduled attendance and quitting times fall outside the
 * mandatory window, and the header shows that window as start~end in HHmm.
 */
@Composable
fun convertInvalidMandatoryWorkRangeListToType0201(
    dataList: List<InvalidWorkRange>?,
    workPolicy: WorkPolicy.Flexible,
): ItemsError? {
    // An empty list still yields a block with its header and no rows, so callers must filter out
    // empty results themselves.
    dataList ?: return null
    return ItemsError(
        message = stringResource(R.string.mandatoryWorkRangeMessage),
        items = persistentListOf(
            ItemsError.ItemsEntry(
                header = Level01Item(
                    content = stringResource(R.string.mandatoryWorkTimeLabel),
                    value = "${workPolicy.mandatoryWorkStartTime?.parseDateTime()?.format(HHmm)}~${
                        workPolicy.mandatoryWorkEndTime?.parseDateTime()?.format(HHmm)
                    }"
                ),
                header2 = Level02Item(
                    content = stringResource(R.string.workDateHeader)
                ),
                rows = dataList.map {
                    // Each violating day gets one row: leading is the date in yyyyMMddEEE, or
                    // empty if it fails to parse, and trailing is the scheduled
                    // attendance~quitting time.
                    Level03Item(
                        leading = it.schDate.parseDateTime()?.format(yyyyMMddEEE) ?: "",
                        trailing = "${
                            it.schAttendanceTime.parseDateTime()?.format(HHmm)
                        }~${
                            it.schQuittingTime.parseDateTime()?.format(HHmm)
                        }",
                        trailingFontColor = ColorPalette.instance.primaryColor()
                    )
                }.toPersistentList()
            )
        )
    )
}

/**
 * Lists days whose overtime exceeds the policy's daily maximum, labelled with that maximum.
 */
@Composable
fun convertInvalidMaternityMaxOverTimePerDayListToType0201(
    dataList: List<InvalidMaternityMaxOverTimePerDay>?,
    policy: WorkPolicy?,
): ItemsError? {
    dataList ?: return null
    // The whole block is dropped (null) when the policy, its overtime settings or the daily
    // maximum are missing, even if violations exist.
    val maxDailyOtwHours = policy?.overtimeManagement?.maxDailyOtwHours ?: return null
    return ItemsError(
        message = stringResource(R.string.maternityDailyOvertimeMessage),
        items = persistentListOf(
            ItemsError.ItemsEntry(
                header = Level01Item(
                    content = stringResource(R.string.maxDailyOvertimeLabel),
                    value = maxDailyOtwHours.toTimeLabel()
                ),
                header2 = Level02Item(
                    content = stringResource(R.string.overtimeDateHeader),
                ),
                rows = dataList.map {
                    // SCH_DATE is nullable, so a missing or unparseable date gives an empty
                    // leading text beside the day's overtime minutes.
                    Level03Item(
                        leading = it.SCH_DATE?.parseDateTime()?.format(yyyyMMddEEE) ?: "",
                        trailing = it.OTW_TIME_MINUTE.toTimeLabel(),
                        trailingFontColor = ColorPalette.instance.primaryColor()
                    )
                }.toPersistentList()
            )
        )
    )
}

/**
 * The message and header label come from caller-supplied string resource ids, so one builder
 * serves several weekly checks, and the limit is passed in rather than read from a policy.
 */
@Composable
fun convertInvalidMaternityMaxOverTimePerWeekListToType0201(
    dataList: List<InvalidMaternityMaxOverTimePerWeek>?,
    messageId: Int,
    weekMaxOverTimeMinutes: Int,
    description: Int,
): ItemsError? {
    dataList ?: return null
    return ItemsError(
        message = stringResource(messageId),
        items = persistentListOf(
            ItemsError.ItemsEntry(
                header = Level01Item(
                    content = stringResource(description),
                    value = weekMaxOverTimeMinutes.toTimeLabel()
                ),
                header2 = Level02Item(
                    content = stringResource(R.string.overtimeDateHeader),
                ),
                rows = dataList.map {
                    // Each side of START_DATE~END_DATE is empty when missing or unparseable, so a
                    // week with no end date renders as its start date followed by "~".
                    Level03Item(
                        leading = "${
                            it.START_DATE?.parseDateTime()?.format(yyyyMMddEEE) ?: ""
                        }~${
                            it.END_DATE?.parseDateTime()?.format(yyyyMMddEEE) ?: ""
                        }",
                        trailing = it.OTW_TIME_MINUTE.toTimeLabel(),
                        trailingFontColor = ColorPalette.instance.primaryColor()
                    )
                }.toPersistentList()
            )
        )
    )
}

/**
 * Emits one entry per record in date, each headed by that record's contractual working hours under
 * the label id hoursLabel.
 */
@Composable
fun convertInvalidMaternityOverMaxWorkingTimePerDayListToType0201(
    date: List<InvalidMaternityOverMaxWorkingTimePerDay>?,
    hoursLabel: Int,
): ItemsError? {
    // An empty list gives a block whose items list is empty.
    date ?: return null
    return ItemsError(
        message = stringResource(R.string.maternityWorkingTimeMessage),
        items = date.map {
            // Each record's violationList becomes that entry's rows.
            ItemsError.ItemsEntry(
                header = Level01Item(
                    content = stringResource(hoursLabel),
                    value = it.contractualWorkingHours.toTimeLabel()
                ),
                header2 = Level02Item(
                    content = stringResource(R.string.workDateHeader)
                ),
                rows = it.violationList.map {
                    // schDate is shown as given, without parsing or reformatting, beside the day's
                    // worked minutes.
                    Level03Item(
                        leading = it.schDate,
                        trailing = it.workTimeMinute.toTimeLabel(),
                        trailingFontColor = ColorPalette.instance.primaryColor()
                    )
                }.toPersistentList()
            )
        }.toPersistentList()
    )
}

/**
 * Each over-limit week becomes its own entry, with its own header value MAX_WEEK_OT_MINUTE and
 * exactly one row.
 */
@Composable
fun convertInvalidOverWeekOtWorkTimeListToType0201(
    dataList: List<InvalidOverWeekOtWorkTime>?,
): ItemsError? {
    dataList ?: return null
    return ItemsError(
        message = stringResource(R.string.weeklyOvertimeMessage),
        items = dataList.map {
            // The single row pairs the week's date range with TOTAL_OT_WORK_TIME, and a missing
            // date leaves its side empty.
            ItemsError.ItemsEntry(
                header = Level01Item(
                    content = stringResource(R.string.maxWeeklyOvertimeLabel),
                    value = it.MAX_WEEK_OT_MINUTE.toTimeLabel()
                ),
                header2 = Level02Item(
                    content = stringResource(R.string.overtimeDateHeader),
                ),
                rows = persistentListOf(
                    Level03Item(
                        leading = "${
                            it.WEEK_START_DATE?.parseDateTime()?.format(yyyyMMddEEE) ?: ""
                        }~${
                            it.WEEK_END_DATE?.parseDateTime()?.format(yyyyMMddEEE) ?: ""
                        }",
                        trailing = it.TOTAL_OT_WORK_TIME.toTimeLabel(),
                        trailingFontColor = ColorPalette.instance.primaryColor()
                    )
                )
            )
        }.toPersistentList()
    )
}

/**
 * Uses the same row shape as the mandatory-range converter, but checks against the policy's limit
 * start and end times and accepts a null policy.
 */
@Composable
fun convertInvalidWorkRangeListToType0201(
    list: List<InvalidWorkRange>?,
    policy: WorkPolicy?
): ItemsError? {
    // With a null policy the block is still built, and the header value is just "~".
    list ?: return null
    return ItemsError(
        message = stringResource(R.string.workRangeMessage),
        items = persistentListOf(
            ItemsError.ItemsEntry(
                header = Level01Item(
                    content = stringResource(R.string.workRangeLimitLabel),
                    value = "${policy?.limitWorkStartTime?.parseDateTime()?.format(HHmm) ?: ""}~${
                        policy?.limitWorkEndTime?.parseDateTime()?.format(HHmm) ?: ""
                    }"
                ),
                header2 = Level02Item(content = stringResource(R.string.workDateHeader)),
                rows = list.map {
                    // An unparseable schDate gives empty leading text.
                    Level03Item(
                        leading = it.schDate.parseDateTime()?.format(yyyyMMddEEE) ?: "",
                        trailing = "${
                            it.schAttendanceTime.parseDateTime()?.format(HHmm)
                        }~${
                            it.schQuittingTime.parseDateTime()?.format(HHmm)
                        }",
                        trailingFontColor = ColorPalette.instance.primaryColor()
                    )
                }.toPersistentList()
            )
        )
    )
}

/**
 * Lists work cycles whose overtime exceeds the per-cycle maximum.
 */
@Composable
fun convertInvalidWorkCycleOverTimeWorkTimeListToType0201(
    dataList: List<InvalidWorkCycleOverTimeWorkTime>?,
    workPolicy: WorkPolicy?
): ItemsError? {
    dataList ?: return null
    // Unlike the daily converter, a missing policy or maximum does not drop the block, and the
    // header falls back to the label for 0.
    val maxOtwHoursInWorkCycle = workPolicy?.overtimeManagement?.maxOtwHoursInWorkCycle ?: 0
    return ItemsError(
        message = stringResource(R.string.workCycleOvertimeMessage),
        items = persistentListOf(
            ItemsError.ItemsEntry(
                header = Level01Item(
                    content = stringResource(R.string.maxWorkCycleOvertimeLabel),
                    value = maxOtwHoursInWorkCycle.toTimeLabel()
                ),
                header2 = Level02Item(content = stringResource(R.string.overtimeDateHeader)),
                rows = dataList.map {
                    // Leading is the cycle's start~end date range, and trailing is the cycle's
                    // total overtime.
                    Level03Item(
                        leading = "${
                            it.workCycleStartDate.parseDateTime()?.format(yyyyMMddEEE)
                        }~${
                            it.workCycleEndDate.parseDateTime()?.format(yyyyMMddEEE)
                        }",
                        trailing = it.otWorkTime.toTimeLabel(),
                        trailingFontColor = ColorPalette.instance.primaryColor()
                    )
                }.toPersistentList()
            )
        )
    )
}
