/*
 * Gives the same ordering as PlanDateTimeComparator, by dateTime ascending; compareValues sorts
 * null ahead of any value.
 */
package me.obteno.io.architecture.leave.reminder.staff

import me.obteno.io.shared.leave.LeaveReminderPlan

class PlanDateTimeComparator2 : Comparator<LeaveReminderPlan> {
    override fun compare(
        leaveReminderPlan1: LeaveReminderPlan,
        leaveReminderPlan2: LeaveReminderPlan,
    ): Int {
        return compareValues(
            leaveReminderPlan1.dateTime,
            leaveReminderPlan2.dateTime,
        )
    }
}
