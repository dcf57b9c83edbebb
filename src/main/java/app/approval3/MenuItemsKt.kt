/*
 * Builds the approval menu from the dashboard's per-category approval counts. It filters the
 * categories through FuncSet feature and permission checks. The result keeps a fixed order, and an
 * entry counts as new whenever its count is nonzero.
 */
package app.approval3

import app.dashboard.entity.DashboardEntity
import me.obteno.io.util.FuncSet

/**
 * The order is attendance, schedule, leave, leave reminder, overtime, workplace. For example,
 * attendanceApprovalCount 3 with scheduleApprovalCount 0 gives AttendanceRecord(isNew=true,
 * count=3) followed by Schedule(isNew=false, count=0).
 */
fun DashboardEntity.ApprovalEntity.buildMenuItems(): List<MenuItem> = buildList {
    if (FuncSet.useAtt()) add(
        MenuItem.AttendanceRecord(
            isNew = this@buildMenuItems.attendanceApprovalCount != 0,
            count = this@buildMenuItems.attendanceApprovalCount,
        )
    )
    // Schedule and Leave are added together under the same check, and LeaveReminder and OverTime
    // are only considered when this check passes.
    if (FuncSet.useSch()) {
        add(
            MenuItem.Schedule(
                isNew = this@buildMenuItems.scheduleApprovalCount != 0,
                count = this@buildMenuItems.scheduleApprovalCount,
            )
        )
        add(
            MenuItem.Leave(
                isNew = this@buildMenuItems.leaveApprovalCount != 0,
                count = this@buildMenuItems.leaveApprovalCount,
            )
        )
        // LeaveReminder also needs its own permission, so with useSch true and this false the list
        // still holds Schedule and Leave.
        if (FuncSet.permissionLeaveReminderAprv()) add(
            MenuItem.LeaveReminder(
                isNew = this@buildMenuItems.leaveReminderApprovalCount != 0,
                count = this@buildMenuItems.leaveReminderApprovalCount,
            )
        )
        if (FuncSet.useOTW()) add(
            MenuItem.OverTime(
                isNew = this@buildMenuItems.overTimeApprovalCount != 0,
                count = this@buildMenuItems.overTimeApprovalCount,
            )
        )
    }
    // WorkplaceLocation is added with no FuncSet check, so the list is never empty.
    add(
        MenuItem.WorkplaceLocation(
            isNew = this@buildMenuItems.workplaceApprovalCount != 0,
            count = this@buildMenuItems.workplaceApprovalCount,
        )
    )
}
