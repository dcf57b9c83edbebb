/*
 * Converts this layer's LEAVE_REQUEST into the shared LEAVE_REQUEST of the same name by copying
 * each of its fourteen fields across. The nested leave type goes through toSharedLeaveType and
 * stays null when the source has none.
 */
package me.obteno.io.architecture.data.leave

fun LEAVE_REQUEST.toSharedLeaveRequest(): me.obteno.io.shared.leave.LEAVE_REQUEST {
    // Each call builds a new shared instance and only reads the source.
    return me.obteno.io.shared.leave.LEAVE_REQUEST().also { s ->
        s.LEAVE_TYPE = this.LEAVE_TYPE?.toSharedLeaveType()
        s.REQUEST_ID = this.REQUEST_ID
        s.SCH_TYPE = this.SCH_TYPE
        s.SCH_TYPE_NAME = this.SCH_TYPE_NAME
        s.SCH_IS_HALF_LEAVE = this.SCH_IS_HALF_LEAVE
        s.USAGE_UNIT = this.USAGE_UNIT
        s.REQUEST_MEMO = this.REQUEST_MEMO
        s.IS_ATTACH = this.IS_ATTACH
        s.REQUEST_DT = this.REQUEST_DT
        s.APRV_PROGRESS = this.APRV_PROGRESS
        s.APRV_STEP = this.APRV_STEP
        s.MOD_DT = this.MOD_DT
        s.TAKEN_DAY = this.TAKEN_DAY
        s.PENDING_DAY = this.PENDING_DAY
    }
}
