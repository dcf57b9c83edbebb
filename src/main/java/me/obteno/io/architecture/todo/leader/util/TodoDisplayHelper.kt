package me.obteno.io.architecture.todo.leader.util

import android.graphics.drawable.Drawable
import android.text.TextUtils

import androidx.core.content.ContextCompat

import app.text.AppUtils

import app.datetime.DateTimeUtils
import app.datetime.ServerTimeSync

import app.resources2.ResourceIds
import app.resources2.StringIds

import me.obteno.io.IOApp
import me.obteno.io.architecture.data.todo.formatEndDate
import me.obteno.io.architecture.data.todo.toDataRepeatType
import me.obteno.io.architecture.kotlin.Action2
import me.obteno.io.data.G.TODO.REPEAT_TYPE
import me.obteno.io.data.G.WEEKDAY
import me.obteno.io.shared.todo.Todo
import me.obteno.io.shared.user.User

import org.joda.time.Period
import org.joda.time.PeriodType
import org.joda.time.format.PeriodFormatterBuilder
import me.obteno.io.cps.R

abstract class TodoDisplayHelper(@JvmField val model: Todo) {
    abstract val todo: Todo

    val isOneTime: Boolean
        get() {
            // For NONE, getRepeatDetailText reaches its else branch and returns null, so the
            // empty-text test holds whenever the NONE test does; a null repeatType gives false.
            val repeatType = todo.repeatType
            val repeatTypeData = if (repeatType != null) repeatType.toDataRepeatType() else null
            return repeatTypeData === REPEAT_TYPE.NONE && TextUtils.isEmpty(getRepeatDetailText())
        }

    fun buildDeleteTemplate(): Action2 {

        return Action2("DELETE_TEMP_TODO_TEMPLATE", todo)
    }

    /**
     * 업무종료 PUSH 아이콘
     *
     * @return 업무종료 PUSH 아이콘
     */
    fun getWorkEndPushIcon(): Drawable? {
        // Only a value accepted by isStringOne selects the "on" drawable; any other value selects
        // the "off" one.
        return if (AppUtils.isStringOne(todo.isWorkEndPushUse)) {
            ContextCompat.getDrawable(IOApp.getLocalizedContext(), R.drawable.WORK_END_PUSH_ON)
        } else {
            ContextCompat.getDrawable(IOApp.getLocalizedContext(), R.drawable.WORK_END_PUSH_OFF)
        }
    }

    val categoryName: String?
        get() = todo.categoryInfo?.categoryName

    val regUser: User?
        get() = todo.regUserInfo

    fun getRepeatEndDateText(): String {
        // Reformats an ISO_DATE string into DOT_DATE_WEEKDAY form; a null end date or a failed
        // conversion falls through to the REPEAT_END_NONE text.
        if (todo.repeatEndDate != null) {
            val ret = DateTimeUtils.convertDateString(todo.repeatEndDate, DateTimeUtils.ISO_DATE, DateTimeUtils.DOT_DATE_WEEKDAY)
            if (ret != null) {
                return ret
            }
        }
        return IOApp.getLocalizedContext().getString(R.string.REPEAT_END_NONE)
    }

    val repeatIcon: Drawable?
        get() {
            val repeatType = todo.repeatType
            val repeatTypeData = if (repeatType != null) repeatType.toDataRepeatType() else null

            // A null or unmapped repeatType is not NONE, so it gets the repeating icon rather than
            // the one-time icon.
            if (repeatTypeData === REPEAT_TYPE.NONE) {
                return ContextCompat.getDrawable(IOApp.getLocalizedContext(), R.drawable.REPEAT_ICON_ONCE)
            } else {
                return ContextCompat.getDrawable(IOApp.getLocalizedContext(), R.drawable.REPEAT_ICON)
            }
        }

    /**
     * Counts above 1 use the "every N" string with the count as its argument; 1, 0 or negative
     * counts use the singular string. For example, WEEKLY with interval 3 gives
     * REPEAT_EVERY_N_WEEKS formatted with 3. A null interval defaults to "every day" for DAILY but
     * returns null for WEEKLY, MONTHLY and ANNUALLY, and a null repeat type also returns null.
     */
    open fun getRepeatIntervalText(): String? {
        val repeatType = todo.repeatType
        val repeatTypeData = if (repeatType != null) repeatType.toDataRepeatType() else null
        when (repeatTypeData) {
            REPEAT_TYPE.NONE -> return IOApp.getLocalizedContext().getString(R.string.REPEAT_NONE)
            REPEAT_TYPE.DAILY ->
                if (todo.repeatInterval != null) {
                    val count = todo.repeatInterval!!.toInt()
                    if (count > 1) {
                        return IOApp.getLocalizedContext().getString(R.string.REPEAT_EVERY_N_DAYS, count)
                    } else {
                        return IOApp.getLocalizedContext().getString(R.string.REPEAT_EVERY_DAY)
                    }
                } else {
                    return IOApp.getLocalizedContext().getString(R.string.REPEAT_EVERY_DAY)
                }
            REPEAT_TYPE.WEEKLY -> {
                val weeklyInterval = todo.repeatInterval
                if (weeklyInterval != null) {
                    val count = weeklyInterval.toInt()
                    if (count > 1) {
                        return IOApp.getLocalizedContext().getString(R.string.REPEAT_EVERY_N_WEEKS, count)
                    } else {
                        return IOApp.getLocalizedContext().getString(R.string.REPEAT_EVERY_WEEK)
                    }
                } else {
                    return null
                }
            }
            REPEAT_TYPE.MONTHLY -> {
                val monthlyInterval = todo.repeatInterval
                if (monthlyInterval != null) {
                    val count = monthlyInterval.toInt()
                    if (count > 1) {
                        return IOApp.getLocalizedContext().getString(R.string.REPEAT_EVERY_N_MONTHS, count)
                    } else {
                        return IOApp.getLocalizedContext().getString(R.string.REPEAT_EVERY_MONTH)
                    }
                } else {
                    return null
                }
            }
            REPEAT_TYPE.ANNUALLY -> {
                val annualInterval = todo.repeatInterval
                if (annualInterval != null) {
                    val count = annualInterval.toInt()
                    if (count > 1) {
                        return IOApp.getLocalizedContext().getString(R.string.REPEAT_EVERY_N_YEARS, count)
                    } else {
                        return IOApp.getLocalizedContext().getString(R.string.REPEAT_EVERY_YEAR)
                    }
                } else {
                    return null
                }
            }
            else -> {}
        }
        return null
    }


    val title: String?
        get() = todo.title

    /**
     * Converts the ISO date-time start into DOT_DATE_WEEKDAY form, dropping the time; a failed
     * conversion gives whatever convertDateString returns.
     */
    val startDateText: String?
        get() = DateTimeUtils.convertDateString(todo.startDt, DateTimeUtils.ISO_DATE_TIME, DateTimeUtils.DOT_DATE_WEEKDAY)

    val endTimeText: String?
        get() {
            val repeatType = todo.repeatType
            val repeatTypeData = if (repeatType != null) repeatType.toDataRepeatType() else null
            // Only repeating types show an end time, read as HOUR_MINUTE from endDt; NONE and null
            // types return null.
            when (repeatTypeData) {
                REPEAT_TYPE.DAILY, REPEAT_TYPE.WEEKLY, REPEAT_TYPE.MONTHLY, REPEAT_TYPE.ANNUALLY -> {
                    val endTime = DateTimeUtils.convertDateString(todo.endDt, DateTimeUtils.ISO_DATE_TIME, DateTimeUtils.HOUR_MINUTE)
                    // An end time of 23:59 is not shown.
                    return if (endTime == "23:59") {
                        null
                    } else IOApp.getLocalizedContext().getString(R.string.END_TIME_FORMAT, endTime)

                }
                else -> {}
            }
            return null
        }

    open fun getSummary(): String? {
        return todo.formatEndDate()
    }

    /**
     * 현재 시점과 todo의 끝시간을 기준으로 남은 시간을 구한다.
     *
     * @return 남은 시간
     */
    val remainingTimeText: String?
        get() {
            val endDateTime = DateTimeUtils.parseDate(todo.endDt, DateTimeUtils.ISO_DATE_TIME)
            // PeriodType.dayTime has no year or month fields, so a long gap is expressed as a
            // count of days: 40 days ahead gives days = 40, not one month and some days.
            val period = Period(ServerTimeSync.getNow(), endDateTime, PeriodType.dayTime())

            // Once the end has passed, no remaining-time text is shown.
            if (ServerTimeSync.getNow().isAfter(endDateTime)) {
                return null
            }

            // Under one day the text shows hours and minutes; otherwise it shows days only and
            // drops the hours. For example, 2 hours 5 minutes prints "-2" + HOURS_SUFFIX + " 5" +
            // MINUTES_SUFFIX, and 3 days 4 hours prints "-3" + DAYS_SUFFIX. printZeroNever leaves
            // out fields that are zero.
            return if (period.days == 0) {
                PeriodFormatterBuilder().printZeroNever().appendLiteral("-").appendHours().appendSuffix(IOApp.getLocalizedContext().getString(R.string.HOURS_SUFFIX) + " ").appendMinutes().appendSuffix(IOApp.getLocalizedContext().getString(R.string.MINUTES_SUFFIX)).toFormatter().print(period)
            } else PeriodFormatterBuilder().printZeroNever().appendLiteral("-").appendDays().appendSuffix(IOApp.getLocalizedContext().getString(R.string.DAYS_SUFFIX)).toFormatter().print(period)

        }

    fun getRepeatSummaryText(): String? {
        val repeatType = todo.repeatType
        val repeatTypeData = if (repeatType != null) repeatType.toDataRepeatType() else null
        when (repeatTypeData) {
            REPEAT_TYPE.NONE -> {
                return getSummary()
            }
            REPEAT_TYPE.DAILY -> {
                // The daily branch reads repeatData, not repeatInterval: "1" gives
                // REPEAT_EVERY_DAY, and "2" gives REPEAT_EVERY_N_DAYS formatted with 2; null or
                // empty data returns null.
                val interval = todo.repeatData
                if (interval == null || interval.length == 0) {
                    return null
                }
                if (interval == "1") {
                    return IOApp.getLocalizedContext().getString(R.string.REPEAT_EVERY_DAY)
                }
                return IOApp.getLocalizedContext().getString(R.string.REPEAT_EVERY_N_DAYS, interval.toInt())
            }
            else -> {
                return getRepeatDetailText()
            }
        }
    }

    /**
     * WEEKLY turns repeatData into weekday labels, MONTHLY into a day-of-month text, and ANNUALLY
     * into a month/day text taken from startDt; any other type returns null.
     */
    fun getRepeatDetailText(): String? {
        val repeatType = todo.repeatType
        val repeatTypeData = if (repeatType != null) repeatType.toDataRepeatType() else null

        when (repeatTypeData) {
            REPEAT_TYPE.WEEKLY -> {
                // Without weekday data the result is null, but data made only of separators gives
                // an empty string.
                val repeatData = todo.repeatData ?: return null
                val detailText = StringBuilder()
                // Tokens are split on "|", and empty tokens, such as the one between "||", are
                // skipped. Each token is matched against WEEKDAY names in the order Monday to
                // Sunday, and labels are joined with ", ".
                val days = repeatData.split("|").toTypedArray()
                for (day in days) {
                    if (!TextUtils.isEmpty(day)) {
                        if (detailText.isNotEmpty()) {
                            detailText.append(", ")
                        }

                        if (WEEKDAY.MON.equalsName(day)) {
                            detailText.append(IOApp.getLocalizedContext().getString(R.string.MON_LABEL))
                        } else if (WEEKDAY.TUE.equalsName(day)) {
                            detailText.append(IOApp.getLocalizedContext().getString(R.string.TUE_LABEL))
                        } else if (WEEKDAY.WED.equalsName(day)) {
                            detailText.append(IOApp.getLocalizedContext().getString(R.string.WED_LABEL))
                        } else if (WEEKDAY.THU.equalsName(day)) {
                            detailText.append(IOApp.getLocalizedContext().getString(R.string.THU_LABEL))
                        } else if (WEEKDAY.FRI.equalsName(day)) {
                            detailText.append(IOApp.getLocalizedContext().getString(R.string.FRI_LABEL))
                        } else if (WEEKDAY.SAT.equalsName(day)) {
                            detailText.append(IOApp.getLocalizedContext().getString(R.string.SAT_LABEL))
                        } else if (WEEKDAY.SUN.equalsName(day)) {
                            detailText.append(IOApp.getLocalizedContext().getString(R.string.SUN_LABEL))
                        }
                    }
                }
                return detailText.toString()
            }
            REPEAT_TYPE.MONTHLY -> {
                val monthlyData = todo.repeatData
                if (monthlyData != null) {
                    // repeatData 32 selects the last-day-of-month label; any other value,
                    // including non-numeric text, uses the day of startDt. For example, a start on
                    // the 15th gives DAY_OF_MONTH_FORMAT with 15.
                    val date = if (monthlyData.toIntOrNull() == 32) IOApp.getLocalizedContext().getString(R.string.LAST_DAY_OF_MONTH) else {
                        val startDate = todo.startDt
                        if (startDate != null) {
                            val date = DateTimeUtils.parseDate(startDate, DateTimeUtils.ISO_DATE_TIME)
                            date?.let { IOApp.getLocalizedContext().getString(R.string.DAY_OF_MONTH_FORMAT, it.dayOfMonth) }
                        } else {
                            null
                        }
                    }
                    if (date != null) {
                        return date
                    }
                }

                // Reached when repeatData is null or the inner branch produced no text; it
                // recomputes the day from startDt and returns null only if startDt is missing or
                // fails to parse.
                val startDate = todo.startDt
                if (startDate != null) {
                    val date = DateTimeUtils.parseDate(startDate, DateTimeUtils.ISO_DATE_TIME)
                    if (date != null) {
                        return IOApp.getLocalizedContext().getString(R.string.DAY_OF_MONTH_FORMAT, date.dayOfMonth)
                    }
                }

                return null
            }
            REPEAT_TYPE.ANNUALLY -> {
                // A missing or unparsable start date makes the annual text null.
                val date = DateTimeUtils.parseDate(todo.startDt, DateTimeUtils.ISO_DATE_TIME) ?: return null
                // Only a February 29 start looks at repeatData, where 32 selects the LEAP_DAY_LAST
                // label; every other case prints the start's month and day with SLASH_MONTH_DAY.
                if (date.monthOfYear == 2 && date.dayOfMonth == 29) {
                    val repeatData = todo.repeatData
                    if (repeatData != null) {
                        // This uses toInt() rather than toIntOrNull(), so repeatData must be
                        // integer text on this path.
                        val formattedDate = if (repeatData.toInt() == 32) IOApp.getLocalizedContext().getString(R.string.LEAP_DAY_LAST) else {
                            DateTimeUtils.SLASH_MONTH_DAY.print(date)
                        }
                        if (formattedDate != null) {
                            return formattedDate
                        }
                    }
                    return DateTimeUtils.SLASH_MONTH_DAY.print(date)
                } else {
                    return DateTimeUtils.SLASH_MONTH_DAY.print(date)
                }
            }
            else -> {
                return null
            }
        }
    }

    val targetIcon: Drawable?
        get() {
            val targetType = todo.targetType
            // With no target type no icon is shown; isUserType chooses between the user target
            // icon and the general one.
            if (targetType != null) {
                return if (targetType.isUserType) {
                    ContextCompat.getDrawable(IOApp.getLocalizedContext(), R.drawable.TARGET_USER_ICON)
                } else {
                    ContextCompat.getDrawable(IOApp.getLocalizedContext(), R.drawable.TARGET_ICON)
                }
            }
            return null
        }

    val isTempSave: Boolean
        get() = AppUtils.isStringOne(todo.isTempSave)
}
