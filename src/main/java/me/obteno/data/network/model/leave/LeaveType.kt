/*
 * Leave type id and name pair, with no JSON key annotations.
 */
package me.obteno.data.network.model.leave

data class LeaveType(
    val leaveTypeId: String,
    val leaveTypeName: String,
)
