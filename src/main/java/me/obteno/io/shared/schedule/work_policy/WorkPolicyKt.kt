/*
 * Tests whether a policy is flexible with a monthly cycle starting on day 1.
 */
package me.obteno.io.shared.schedule.work_policy

import me.obteno.io.shared.shared_const.WorkCycleUnit

fun WorkPolicy.isFlexibleMonthlyOnFirstDay(): Boolean {
    // This is an exact string match, so a value such as "01" returns false.
    return ((this is WorkPolicy.Flexible) && workCycleUnit == WorkCycleUnit.MONTHLY && workCycleDayOfMonth == "1")
}
