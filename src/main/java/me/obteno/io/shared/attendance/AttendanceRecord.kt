/*
 * Gson-mapped grace time options: a use flag, separate punch-in and punch-out use flags, and a
 * minute setting for each direction, each property bound to an upper-case JSON key by
 * SerializedName.
 */
package me.obteno.io.shared.attendance

import me.obteno.io.shared.workplace.ZallaLin
import me.obteno.io.shared.workplace.Workplace

/**
 * Every field is nullable and times stay as raw strings, so callers must null-check and parse; one
 * instance carries one check and at most one away span.
 */
data class AttendanceRecord(
    val checkId : String?,
    val inoutType : String?,
    val workplaceInfo : Workplace?,
    val attendanceTime : String?,
    val quittingTime : String?,
    val awayId : String?,
    val awayType : String?,
    val awayStartTime : String?,
    val awayEndTime : String?,
    val zallaLin : ZallaLin?

)
