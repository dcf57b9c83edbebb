/*
 * Fills the display fields desc, schTime, restTime, schWorkplace, hasTmp and tmpColor of a
 * ScheduleData from its raw fields, choosing text by which G.SCHEDULE entry SCH_TYPE matches.
 * Three entry points feed different views with different wording for the same types, and each
 * calls syncV3 before reading any field. All of them mutate the receiver in place, and
 * time-parsing failures are logged and leave the affected field as it was.
 */
package me.obteno.io.architecture.ext

import android.content.Context
import android.text.TextUtils
import app.datetime.DateTimeUtils
import app.resources2.StringIds
import app.text.AppUtils
import me.obteno.io.data.G
import me.obteno.io.shared.schedule.ScheduleData
import org.joda.time.DateTime
import org.joda.time.Duration
import unnamed.ShopLogger
import me.obteno.io.cps.R

/**
 * Returns the same receiver after storing index, so calls can be chained. Here schTime is always
 * the raw attendance and quitting text joined by a tilde, for every schedule type.
 */
fun ScheduleData.bindSchedule(index: Int, context: Context): ScheduleData {
    syncV3()
    schTime = SCH_ATTENDANCE_TIME + " ~ " + SCH_QUITTING_TIME
    this.index = index

    // A template counts only when it has a name and the type is not no-schedule; the other two
    // functions apply the same rule.
    hasTmp = !TextUtils.isEmpty(TMPL_NAME) && !G.SCHEDULE.NOSCHEDULE.equalsName(SCH_TYPE)

    desc = if (G.SCHEDULE.WORK.equalsName(SCH_TYPE)) {
        // SCH_IS_HALF_LEAVE "1" and "2" pick the first-half and second-half leave labels, and any
        // other value shows the time range over three lines.
        if ("1" == SCH_IS_HALF_LEAVE) {
            context.getString(R.string.firstHalfLeave)
        } else if ("2" == SCH_IS_HALF_LEAVE) {
            context.getString(R.string.secondHalfLeave)
        } else {
            "$SCH_ATTENDANCE_TIME\n ~ \n$SCH_QUITTING_TIME"
        }
    } else if (G.SCHEDULE.HOLIDAY.equalsName(SCH_TYPE)) {
        G.SCHEDULE.getName(G.SCHEDULE.HOLIDAY)
    } else if (G.SCHEDULE.LEAVE.equalsName(SCH_TYPE)) {
        // Leave with SCH_IS_HALF_LEAVE "3" shows the generic leave name only when more than one
        // approved request exists; a null list or a single request shows the first-half label.
        if ("3" == SCH_IS_HALF_LEAVE) {
            // 해당 날짜에 1건
            REQUEST_LEAVE_WAIT_LIST?.size
            if ((if (REQUEST_LEAVE_APRV_LIST != null) REQUEST_LEAVE_APRV_LIST!!.size else 0) > 1) {
                G.SCHEDULE.getName(G.SCHEDULE.LEAVE)
            } else {
                context.getString(R.string.firstHalfLeave)
            }
        } else {
            G.SCHEDULE.getName(G.SCHEDULE.LEAVE)
        }
    } else if (G.SCHEDULE.STUDY.equalsName(SCH_TYPE)) {
        G.SCHEDULE.getName(G.SCHEDULE.STUDY)
    } else if (G.SCHEDULE.ETC.equalsName(SCH_TYPE)) {
        G.SCHEDULE.getName(G.SCHEDULE.ETC)
    } else {
        ""
    }
    tmpColor = AppUtils.parseColorOrDefault(TMPL_COLOR)
    return this
}

/**
 * Unlike bindSchedule, an unmatched type gets the no-schedule name instead of an empty string, and
 * a work day's schTime holds its length rather than its range.
 */
fun ScheduleData.fillScheduleDescription(context: Context) {
    syncV3()
    if (G.SCHEDULE.WORK.equalsName(SCH_TYPE)) {

        desc = G.SCHEDULE.getName(G.SCHEDULE.WORK) + " " + SCH_ATTENDANCE_TIME + " ~ " + SCH_QUITTING_TIME

        schWorkplace = if (TextUtils.isEmpty(SCH_WORKPLACE_NAME)) {
            context.getString(R.string.noWorkplace)
        } else {
            SCH_WORKPLACE_NAME
        }

        try {
            // A quitting time at or before the attendance time is read as the next day, so 22:00
            // to 06:00 gives 480 minutes and equal times give 1440.
            val st: DateTime = DateTimeUtils.HOUR_MINUTE.parseDateTime(SCH_ATTENDANCE_TIME)
            var et: DateTime = DateTimeUtils.HOUR_MINUTE.parseDateTime(SCH_QUITTING_TIME)
            if (et.isBefore(st) || et == st) {
                et = et.plusDays(1)
            }
            val dif: Int = Math.abs(Duration(st, et).standardMinutes).toInt()
            schTime = DateTimeUtils.formatDurationOrZeroHours(dif)
        } catch (e: RuntimeException) {
            ShopLogger.logException(e)
        }

        try {
            // The break length is the parsed value's minute of day, so 01:30 gives 90, while an
            // empty field or 00:00 gives 0 and the no-break text. A null parse result throws at !!
            // and is caught, which leaves restTime unchanged.
            val min: Int = if (!TextUtils.isEmpty(SCH_BREAK_TIME)) {
                val breakTime: DateTime? = DateTimeUtils.parseDate(SCH_BREAK_TIME,DateTimeUtils.HOUR_MINUTE)
                breakTime!!.minuteOfDay
            } else 0

            restTime = if (min == 0) {
                context.getString(R.string.noBreakTime)
            } else {
                DateTimeUtils.formatDuration(min)
            }
        } catch (e: RuntimeException) {
            ShopLogger.logException(e)
        }
    } else if (G.SCHEDULE.HOLIDAY.equalsName(SCH_TYPE)) {
        desc = if (!TextUtils.isEmpty(SCH_DAY_OFF_TYPE_NAME)) {
            G.SCHEDULE.getName(G.SCHEDULE.HOLIDAY) + "(" + SCH_DAY_OFF_TYPE_NAME + ")"
        } else {
            G.SCHEDULE.getName(G.SCHEDULE.HOLIDAY)
        }
    } else if (G.SCHEDULE.LEAVE.equalsName(SCH_TYPE)) {
        // Reads SCH_LEAVE_TYPE_NAME here, while fillWorkScheduleDetail reads LEAVE_TYPE_NAME for
        // its leave label.
        desc = if (!TextUtils.isEmpty(SCH_LEAVE_TYPE_NAME)) {
            G.SCHEDULE.getName(G.SCHEDULE.LEAVE) + "(" + SCH_LEAVE_TYPE_NAME + ")"
        } else {
            G.SCHEDULE.getName(G.SCHEDULE.LEAVE)
        }
    } else if (G.SCHEDULE.STUDY.equalsName(SCH_TYPE)) {
        val sb = StringBuilder()
        sb.append(G.SCHEDULE.getName(G.SCHEDULE.STUDY))
        // The range is appended only when an attendance time is set, and the quitting time has no
        // check of its own.
        if (!TextUtils.isEmpty(SCH_ATTENDANCE_TIME)) {
            sb.append(" ")
            sb.append(SCH_ATTENDANCE_TIME)
            sb.append(" ~ ")
            sb.append(SCH_QUITTING_TIME)
        }
        desc = sb.toString()
    } else if (G.SCHEDULE.ETC.equalsName(SCH_TYPE)) {
        desc = G.SCHEDULE.getName(G.SCHEDULE.ETC)
    } else {
        desc = G.SCHEDULE.getName(G.SCHEDULE.NOSCHEDULE)
    }
    hasTmp = !TextUtils.isEmpty(TMPL_NAME) && !G.SCHEDULE.NOSCHEDULE.equalsName(SCH_TYPE)
    tmpColor = AppUtils.parseColorOrDefault(TMPL_COLOR)
}

/**
 * Sets schTime as a plain range, and only when both times are present, so any earlier schTime is
 * otherwise kept. Break and workplace handling match fillScheduleDescription.
 */
fun ScheduleData.fillWorkScheduleDetail(context: Context) {
    syncV3()
    if (G.SCHEDULE.WORK.equalsName(SCH_TYPE)) {

        if (!TextUtils.isEmpty(SCH_ATTENDANCE_TIME) && !TextUtils.isEmpty(SCH_QUITTING_TIME)) {
            schTime = SCH_ATTENDANCE_TIME + " ~ " + SCH_QUITTING_TIME
        }


        try {
            val min = if (!TextUtils.isEmpty(SCH_BREAK_TIME)) {
                val breakTime: DateTime? = DateTimeUtils.parseDate(SCH_BREAK_TIME, DateTimeUtils.HOUR_MINUTE)
                breakTime!!.minuteOfDay
            } else 0

            restTime = if (min == 0) {
                context.getString(R.string.noBreakTime)
            } else {
                DateTimeUtils.formatDuration(min)
            }
        } catch (e: RuntimeException) {
            ShopLogger.logException(e)
        }


        schWorkplace = if (TextUtils.isEmpty(SCH_WORKPLACE_NAME)) {
            context.getString(R.string.noWorkplace)
        } else {
            SCH_WORKPLACE_NAME
        }

        // On a work day with half leave, desc is the half label plus the leave type in parentheses
        // when LEAVE_TYPE_NAME is set; otherwise desc is just the work name.
        desc = if ("1" == SCH_IS_HALF_LEAVE) {
            val builder = StringBuilder()
            builder.append(context.getString(R.string.firstHalfLeave))
            if (!TextUtils.isEmpty(LEAVE_TYPE_NAME)) {
                builder.append("($LEAVE_TYPE_NAME)")
            }
            builder.toString()
        } else if ("2" == SCH_IS_HALF_LEAVE) {
            val builder = StringBuilder()
            builder.append(context.getString(R.string.secondHalfLeave))
            if (!TextUtils.isEmpty(LEAVE_TYPE_NAME)) {
                builder.append("($LEAVE_TYPE_NAME)")
            }
            builder.toString()
        } else {
            G.SCHEDULE.getName(G.SCHEDULE.WORK)
        }

    } else if (G.SCHEDULE.HOLIDAY.equalsName(SCH_TYPE)) {
        desc = if (!TextUtils.isEmpty(SCH_DAY_OFF_TYPE_NAME)) {
            G.SCHEDULE.getName(G.SCHEDULE.HOLIDAY) + "(" + SCH_DAY_OFF_TYPE_NAME + ")"
        } else {
            G.SCHEDULE.getName(G.SCHEDULE.HOLIDAY)
        }
    } else if (G.SCHEDULE.LEAVE.equalsName(SCH_TYPE)) {
        desc = if (!TextUtils.isEmpty(LEAVE_TYPE_NAME)) {
            G.SCHEDULE.getName(G.SCHEDULE.LEAVE) + "(" + LEAVE_TYPE_NAME + ")"
        } else {
            G.SCHEDULE.getName(G.SCHEDULE.LEAVE)
        }
    } else if (G.SCHEDULE.STUDY.equalsName(SCH_TYPE)) {
        if (!TextUtils.isEmpty(SCH_ATTENDANCE_TIME) && !TextUtils.isEmpty(SCH_QUITTING_TIME)) {
            schTime = SCH_ATTENDANCE_TIME + " ~ " + SCH_QUITTING_TIME
        }

        desc = G.SCHEDULE.getName(G.SCHEDULE.STUDY)
    } else if (G.SCHEDULE.ETC.equalsName(SCH_TYPE)) {
        desc = G.SCHEDULE.getName(G.SCHEDULE.ETC)
    } else {
        desc = G.SCHEDULE.getName(G.SCHEDULE.NOSCHEDULE)
    }
    hasTmp = !TextUtils.isEmpty(TMPL_NAME) && !G.SCHEDULE.NOSCHEDULE.equalsName(SCH_TYPE)
    tmpColor = AppUtils.parseColorOrDefault(TMPL_COLOR)
}
