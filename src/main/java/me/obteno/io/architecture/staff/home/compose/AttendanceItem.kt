package me.obteno.io.architecture.staff.home.compose

import app.attendance.trace2.AttendanceTimeLine

/**
 * An entry of the home attendance card's list: one step of the day's time line (punch in, away,
 * return, punch out) as the user state load gives it.
 */
typealias AttendanceItem = AttendanceTimeLine
