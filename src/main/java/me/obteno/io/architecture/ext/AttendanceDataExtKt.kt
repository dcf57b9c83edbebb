/*
 * Copies schedule fields from a ScheduleData onto an existing AttendanceData.
 */
package me.obteno.io.architecture.ext

import me.obteno.io.shared.attendance.AttendanceData
import me.obteno.io.shared.schedule.ScheduleData

/**
 * Mutates the receiver in place and returns nothing. It overwrites the SCH_ date, time and
 * workplace fields and the unprefixed ATTENDANCE_TIME and QUITTING_TIME.
 */
fun AttendanceData.copyScheduleFields(scheduleData: ScheduleData) {
    this.SCH_DATE = scheduleData.SCH_DATE
    this.SCH_ATTENDANCE_TIME = scheduleData.SCH_ATTENDANCE_TIME
    this.SCH_QUITTING_TIME = scheduleData.SCH_QUITTING_TIME
    this.SCH_WORKPLACE_NAME = scheduleData.SCH_WORKPLACE_NAME
    this.SCH_WORKPLACE_ID = scheduleData.SCH_WORKPLACE_ID
    this.SCH_WORKPLACE_CODE = scheduleData.SCH_WORKPLACE_CODE
    this.ATTENDANCE_TIME = scheduleData.ATTENDANCE_TIME
    this.QUITTING_TIME = scheduleData.QUITTING_TIME
    this.QUITTING_TIME = scheduleData.QUITTING_TIME
}
