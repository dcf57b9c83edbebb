/*
 * Computes shift durations in minutes from a ScheduleData, treating an end time at or before the
 * start as crossing midnight. The get functions only delegate to the calc functions.
 * calcNetWorkMinutes repeats the OTW arithmetic of calcOtwMinutes inline rather than calling it.
 */
package me.obteno.io.architecture.leave.request

import util2.parseDateTime

import me.obteno.io.shared.schedule.ScheduleData

/**
 * 根據班表的 OTW 資料計算 OTW 時間長
 *
 * @return OTW 時間長的總分鐘數 或 0
 */
fun getOtwMinutes(data: ScheduleData): Int {
    return calcOtwMinutes(data)
}

/**
 * 根據班表資料計算扣除休息與 OTW 後的時間長
 *
 * @return 班表時間長 - 休息長 - OTW時間 或 0
 */
fun getNetWorkMinutes(data: ScheduleData): Int {
    return calcNetWorkMinutes(data)
}

/**
 * 根據班表的 OTW 資料計算 OTW 時間長
 *
 * @return OTW 時間長的總分鐘數 或 0
 */
fun calcOtwMinutes(data: ScheduleData): Int {
    // Stays 0 unless the OTW schedule, both of its times and both parses are present.
    var total = 0
    val otw = data.OTW_SCHEDULE
    otw?.apply {
        otw.OTW_START_TIME?.let { start ->
            val otwStartTime = start.parseDateTime()
            otwStartTime?.apply {
                otw.OTW_END_TIME?.let { end ->
                    val otwEndTime = end.parseDateTime()
                    otwEndTime?.apply {
                        // Equal or reversed times mean the span wraps past midnight. For example,
                        // start 22:00 (1320) and end 06:00 (360) give 360 + 1440 - 1320 = 480, and
                        // equal times give a full 1440.
                        if (otwStartTime == otwEndTime || otwStartTime.isAfter(otwEndTime)) {
                            total = otwEndTime.minuteOfDay + 24 * 60 - otwStartTime.minuteOfDay
                        }
                        else {
                            total = otwEndTime.minuteOfDay - otwStartTime.minuteOfDay
                        }
                    }
                }
            }
        }
    }
    return total
}

/**
 * 根據班表資料計算扣除休息與 OTW 後的時間長
 *
 * @return 班表時間長 - 休息長 - OTW時間 或 0
 */
fun calcNetWorkMinutes(data: ScheduleData): Int {
    var workMinutes = 0
    // Only schedule type "1" contributes shift time. For any other type workMinutes stays 0, so
    // the result is zero minus any OTW minutes and can be negative.
    if (data.SCH_TYPE == "1") {
        // A missing or unparseable shift boundary returns 0 at once, which also skips the OTW
        // subtraction below.
        val attendance = data.SCH_ATTENDANCE_TIME ?: return workMinutes
        val schStartTime = attendance.parseDateTime() ?: return workMinutes
        val quitting = data.SCH_QUITTING_TIME ?: return workMinutes
        val schEndTime = quitting.parseDateTime() ?: return workMinutes
        workMinutes = if (schStartTime == schEndTime || schStartTime.isAfter(schEndTime)) {
            schEndTime.minuteOfDay + 24 * 60 - schStartTime.minuteOfDay
        } else {
            schEndTime.minuteOfDay - schStartTime.minuteOfDay
        }
        // The break value is parsed like a time, and its minute-of-day is taken as the break
        // length, so a value one hour past midnight subtracts 60.
        data.SCH_BREAK_TIME?.let { breakTime ->
            breakTime.parseDateTime()?.let {
                workMinutes -= it.minuteOfDay
            }
        }
    }
    var otwMinutes = 0
    // Unlike the shift fields, a missing OTW value only leaves otwMinutes at 0, and the function
    // still returns the shift minutes.
    data.OTW_SCHEDULE?.let { otw ->
        val start = otw.OTW_START_TIME ?: return@let
        val startTime = start.parseDateTime() ?: return@let
        val end = otw.OTW_END_TIME ?: return@let
        val endTime = end.parseDateTime() ?: return@let
        otwMinutes = if (startTime == endTime || startTime.isAfter(endTime)) {
            endTime.minuteOfDay + 24 * 60 - startTime.minuteOfDay
        } else {
            endTime.minuteOfDay - startTime.minuteOfDay
        }
    }
    return workMinutes - otwMinutes
}
