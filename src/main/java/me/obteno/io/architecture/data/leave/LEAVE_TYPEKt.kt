/*
 * Converts the Gson data model into the shared LEAVE_TYPE by assigning each field onto a freshly
 * built instance, leaving the receiver unchanged. The five APRV_CANCEL_ALLOWED fields are not
 * assigned, so the result keeps whatever values the shared class gives them on construction.
 */
package me.obteno.io.architecture.data.leave

fun LEAVE_TYPE.toSharedLeaveType(): me.obteno.io.shared.leave.LEAVE_TYPE {
    val data = this

    val tempLeaveType = me.obteno.io.shared.leave.LEAVE_TYPE()
    tempLeaveType.LEAVE_TYPE_ID = data.LEAVE_TYPE_ID
    tempLeaveType.LEAVE_TYPE_NAME = data.LEAVE_TYPE_NAME
    tempLeaveType.LEAVE_TYPE_DESC = data.LEAVE_TYPE_DESC
    tempLeaveType.LEAVE_TYPE_COLOR = data.LEAVE_TYPE_COLOR
    tempLeaveType.TARGET_TYPE = data.TARGET_TYPE
    tempLeaveType.UNIT_DAY = data.UNIT_DAY
    tempLeaveType.UNIT_HALF = data.UNIT_HALF
    tempLeaveType.UNIT_QUARTER = data.UNIT_QUARTER
    tempLeaveType.PAID_TYPE = data.PAID_TYPE
    tempLeaveType.GRANT_TYPE = data.GRANT_TYPE
    // Values are assigned by reference; strings and boxed numbers are immutable, so later
    // reassigning a field on either object does not affect the other.
    tempLeaveType.GRANT_DAYS = data.GRANT_DAYS
    tempLeaveType.GRANT_OVER_USE = data.GRANT_OVER_USE
    tempLeaveType.GRANT_OVER_MAX_DAYS = data.GRANT_OVER_MAX_DAYS
    tempLeaveType.ATTACH_TYPE = data.ATTACH_TYPE
    tempLeaveType.LEADER_MODIFY = data.LEADER_MODIFY
    tempLeaveType.APRV_USE = data.APRV_USE
    tempLeaveType.APRV_STEP = data.APRV_STEP
    tempLeaveType.APRV_TYPE_STEP1 = data.APRV_TYPE_STEP1
    tempLeaveType.MEMO_HINT = data.MEMO_HINT
    tempLeaveType.IS_DEFAULT = data.IS_DEFAULT
    tempLeaveType.IS_DISABLE = data.IS_DISABLE

    return tempLeaveType
}
